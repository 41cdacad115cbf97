/*
 * Boots the whole app under Robolectric with a test application class and a BackendServer on port
 * 8765. It waits for the start sync, then checks the Mindshift worker twice: first as a step of
 * that sync, then in a run of its own after a product has been put into the local cart. The app's
 * singletons are pulled from Koin's global context. tearDown stops Koin after each test.
 */
package com.velvevex.mobile.sync

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.abtest.StateKey
import app.config.ConfigManager
import app.dao.ShoppingCartDao
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.startMainActivity
import cart.CartRepositoryImpl
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.model.local.SlimProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The Mindshift sync is a step of the start's sync; as the country's configuration has the
 * Mindshift checkout, it hands the locally kept cart over to the Mindshift cart of the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class MindshiftSyncWorkerTest {

    /**
     * Koin's global context outlives a single test, so stopping it here lets the next test's
     * application start Koin again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theStartsSyncRunsItAndTheLocalCartMovesToTheMindshiftCart() {
        BackendServer.start(8765).use {
            startMainActivity()
            awaitStartSync()
            val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            // The start sync's steps are read from the unique work name. Each step is one
            // WorkInfo.
            val steps = workManager.getWorkInfosForUniqueWork("translationSyncTag").get()
            // WorkManager tags every request with its worker's class name, so the Mindshift step
            // is found by that tag. single throws unless exactly one step carries it.
            assertEquals(WorkInfo.State.SUCCEEDED, steps.single { MindshiftSyncWorker::class.java.name in it.tags }.state)

            // Milk in the locally kept cart (the program's cart without the Mindshift checkout).
            val koin = GlobalContext.get()
            runBlocking(Dispatchers.IO) {
                // The three empty lambdas ignore the repository's callbacks. addToCartQuantity 2
                // puts two units in the cart, which is why the item count check below waits for 2.
                koin.get<CartRepositoryImpl>().addToShoppingCart(
                    SlimProduct(productErp = "100001", productId = 1001, productName = "Milk", price = 1.19,
                        addToCartQuantity = 2, maxOrderQuantity = 10, availableStock = 40),
                    emptyList(), false, {}, {}, {}
                )
            }
            // takeIf turns a count of zero into null, so this lambda yields a value only once the
            // cart entry has been stored.
            awaitValue { koin.get<ShoppingCartDao>().cartEntryCount.takeIf { it > 0 } }
            // A second, standalone run of the worker, now that the local cart has an entry to hand
            // over.
            val sync = OneTimeWorkRequestBuilder<MindshiftSyncWorker>().build()
            workManager.enqueue(sync)

            // Only finished states pass takeIf, so an enqueued or running worker yields null. The
            // state compared is the final one, which must be SUCCEEDED rather than FAILED or
            // CANCELLED.
            assertEquals(WorkInfo.State.SUCCEEDED, awaitValue { workManager.getWorkInfoById(sync.id).get()?.state?.takeIf { it.isFinished } })
            val config = koin.get<ConfigManager>()
            // The stored item count must reach 2, the quantity added above, and the cart id must
            // become non-empty.
            awaitValue { config.getConfig(StateKey.ItemCountKey()).takeIf { it == 2 } }
            awaitValue { config.getConfig(StateKey.CartId()).takeIf { it.isNotEmpty() } }
        }
    }
}
