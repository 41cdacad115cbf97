package com.velvevex.mobile.sync

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.abtest.StateKey
import app.config.ConfigManager
import app.dao.ShoppingCartDao
import app.di11.selectRepository
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.startMainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
 * The Mindshift sync is a step of the start's sync; once the country's configuration has the
 * Mindshift checkout, it hands the locally kept cart over to the Mindshift cart of the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class MindshiftSyncWorkerTest {

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        stopKoin()
    }

    @Test
    fun theStartsSyncRunsItAndWithTheMindshiftCheckoutTheLocalCartMovesToTheMindshiftCart() {
        BackendServer.start(8765).use { backend ->
            startMainActivity()
            awaitStartSync()
            val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            val steps = workManager.getWorkInfosForUniqueWork("translationSyncTag").get()
            assertEquals(WorkInfo.State.SUCCEEDED, steps.single { MindshiftSyncWorker::class.java.name in it.tags }.state)

            // Milk in the local cart, then the country turns to the Mindshift checkout.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                mapOf<String, Any>("feature_has_online_shop" to true, "config_is_mindshift_checkout" to false)
            )
            runBlocking(Dispatchers.IO) {
                selectRepository().addToShoppingCart(
                    SlimProduct(productErp = "100001", productId = 1001, productName = "Milk", price = 1.19,
                        addToCartQuantity = 2, maxOrderQuantity = 10, availableStock = 40),
                    emptyList(), false, {}, {}, {}
                )
            }
            val koin = GlobalContext.get()
            awaitValue { koin.get<ShoppingCartDao>().cartEntryCount.takeIf { it > 0 } }
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                mapOf<String, Any>(
                    "feature_has_online_shop" to true, "config_is_mindshift_checkout" to true,
                    "config_mindshift_api_base_url" to backend.mobileServerBaseUrl() + "/",
                )
            )
            val sync = OneTimeWorkRequestBuilder<MindshiftSyncWorker>().build()
            workManager.enqueue(sync)

            assertEquals(WorkInfo.State.SUCCEEDED, awaitValue { workManager.getWorkInfoById(sync.id).get()?.state?.takeIf { it.isFinished } })
            val config = koin.get<ConfigManager>()
            awaitValue { config.getConfig(StateKey.ItemCountKey()).takeIf { it == 2 } }
            awaitValue { config.getConfig(StateKey.CartId()).takeIf { it.isNotEmpty() } }
        }
    }
}
