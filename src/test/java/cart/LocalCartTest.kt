package cart

import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.cart4.CartState
import app.config.ConfigManager
import app.di11.selectRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.model.local.SlimProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.detail.ProductSection
import stubs.backend.BackendServer

/**
 * In a country with an online shop but no Mindshift checkout, selectRepository gives the program's
 * local cart: a product added to it is stored and shown with the backend's product data and its
 * total price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class LocalCartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun selectedLocalCartAddsAProductAndTotalsIt() {
        ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use { backend ->
            // The stand-in's shops all have the Mindshift checkout (their bundled defaults): the
            // local cart's branch of the flag is this test's own.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                mapOf<String, Any>("feature_has_online_shop" to true, "config_is_mindshift_checkout" to false)
            )
            val configManager = GlobalContext.get().get<ConfigManager>()
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }

            val cart = selectRepository()
            assertTrue(cart is CartRepositoryImpl)
            cart as CartRepositoryImpl

            // Room refuses the main thread; the program adds from its IO coroutines.
            runBlocking(Dispatchers.IO) { cart.addToShoppingCart(
                SlimProduct(productErp = "100001", productId = 1001, productName = "Milk", price = 1.19,
                    addToCartQuantity = 3, maxOrderQuantity = 10, availableStock = 40),
                emptyList(), false, {}, {}, {}
            ) }
            val state = runBlocking { withTimeout(10_000) { cart.observeCart().first { it is CartState.Cart } } } as CartState.Cart

            val product = state.items.filterIsInstance<ProductSection.Product>().single()
            assertEquals("100001", product.erpNumber)
            assertEquals(3, product.cartQuantityHandler.getInitialCount())
            assertEquals(3.57f, product.totalPrice.get()!!.price, 0.001f)
            assertTrue(state.hasProducts)
            assertTrue(state.totalSum >= 3.57f)
        }
    }
}
