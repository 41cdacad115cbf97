package taldelin

import app.abtest.StateKey
import app.checkout5.CheckoutViewModel
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.testing.awaitStartSync
import app.testing.awaitValue
import app.testing.startMainActivity
import cart.CartRepositoryImpl2
import com.google.firebase.messaging.IssuedToken
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.model.local.SlimProduct
import inbox.MarketingCloudInboxManager
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/**
 * After a purchase the order tracking registers the order for shipping-state pushes with the
 * device's Firebase messaging token and the signed-in user's contact key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class ShippingStateRegistrationTest {

    @After
    fun tearDown() {
        IssuedToken.forget()
        stopKoin()
    }

    @Test
    fun aPurchasedOrderIsRegisteredWithTheMessagingToken() {
        BackendServer.start(8765).use { backend ->
            IssuedToken.keep(RuntimeEnvironment.getApplication(), "fcm-token-7")
            startMainActivity()
            awaitStartSync()
            val koin = GlobalContext.get()
            // The user accepts tracking (the privacy consent) and signs in (the contact key).
            runBlocking { koin.get<AnalyticsTracker>().setTrackingEnabled(true) }
            koin.get<MarketingCloudInboxManager>().setSsoId("sso-4711")
            awaitValue { koin.get<AnalyticsTracker>().getUserId().ifEmpty { null } }

            koin.get<CartRepositoryImpl2>().addToShoppingCart(
                SlimProduct(productErp = "100001", addToCartQuantity = 2, maxOrderQuantity = 10, availableStock = 40),
                onSuccess = {}, onError = {}, onFinish = {},
            )
            val cartId = awaitValue { koin.get<ConfigManager>().getConfig(StateKey.CartId()).ifEmpty { null } }
            // The checkout's confirmation page queues the order tracking, one second later.
            koin.get<CheckoutViewModel>().scheduleOrderTracking()
            // WorkManager's delayed start is posted to the main looper, whose clock is moved on with the time.
            val registration = awaitValue {
                ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)
                backend.received().firstOrNull { it.has("orderId") }
            }
            assertEquals("fcm-token-7", registration["deviceToken"].asText())
            assertEquals("sso-4711", registration["contactKey"].asText())
            assertEquals(cartId, registration["orderId"].asText())
        }
    }
}
