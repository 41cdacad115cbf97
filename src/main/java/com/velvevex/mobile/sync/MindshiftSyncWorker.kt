/*
 * When the IsMindshiftCheckout config flag is on, the worker runs on the IO dispatcher and hands
 * any locally stored cart entities to the cart controller, but only if that controller is a
 * CartRepositoryImpl2. It then asks the controller to request the shopping cart. With the flag
 * off, it returns success without touching the cart.
 */
package com.velvevex.mobile.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cart2.CartController
import cart.CartRepositoryImpl2
import app.config.ConfigManager
import app.config2.ConfigKey
import app.dao.ShoppingCartDao
import app.di11.selectRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.ShoppingCartEntity

class MindshiftSyncWorker constructor(
    private val configRepository: ConfigManager,
    private val cartDao: ShoppingCartDao,
    appContext: Context,
    workerParam: WorkerParameters,
) : CoroutineWorker(appContext, workerParam) {
  private val cartController: CartController = selectRepository()

  private fun isCartNotEmpty(): Boolean {
    return cartDao.cartEntryCount > 0
  }

  private fun getCartItems(): MutableList<ShoppingCartEntity> {
    // Null lists and null entries are dropped, so a missing result gives an empty mutable list
    // instead of throwing.
    return cartDao.allShoppingCartEntities.orEmpty().filterNotNull().toMutableList()
  }

  override suspend fun doWork(): ListenableWorker.Result {
    return withContext(Dispatchers.IO) {
      if (!configRepository.getConfig(ConfigKey.IsMindshiftCheckout)) {
        return@withContext ListenableWorker.Result.success()
      }

      // Hand the locally stored cart over to the repository
      if (isCartNotEmpty() && cartController is CartRepositoryImpl2) {
        cartController.addItemsToCart(getCartItems())

        cartDao.cartItemCount
      }

      cartController.requestShoppingCart()

      ListenableWorker.Result.success()
    }
  }
}
