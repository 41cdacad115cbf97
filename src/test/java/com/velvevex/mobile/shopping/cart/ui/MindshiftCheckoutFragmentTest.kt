package com.velvevex.mobile.shopping.cart.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import app.auth.AuthStateManager
import app.navigation.StartDestination
import app.testing.awaitStartSync
import app.testing.startMainActivity
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import com.velvevex.mobile.auth.sso.ui.SSOActivity
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import app.testing.DeviceWebSettings
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.abtest.StateKey
import app.config.ConfigManager
import java.security.Security
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.common.deeplink.cart.CheckoutDeepLink
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.payment.ConfirmationUrlListener
import app.payment.GooglePayWebBridge
import app.testing.awaitValue
import com.velvevex.mobile.shopping.cart.ui.utils.OrderTrackingWorkManager
import org.junit.Test
import app.model.VoucherEntity
import app.model.VoucherType
import app.voucher.VoucherManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The checkout screen, opened on the program's graph as the cart's checkout button opens it (a
 * checkout deep link without a return URL), loads the shop's handover page for the stored cart; an
 * ended session logs in inline first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = RobolectricMobileApplication::class,
    instrumentedPackages = ["androidx.webkit"],
    shadows = [DeviceWebSettings::class],
)
class MindshiftCheckoutFragmentTest {

    @After
    fun tearDown() {
        Security.removeProvider("AndroidKeyStore")
        stopKoin()
    }

    @Test
    fun theCheckoutOpensTheHandoverPageOfTheCart() {
        BackendServer.start(8765).use { backend ->
            val root = backend.mobileServerBaseUrl() + "/"
            val checkout = openCheckout(startOnMindshiftShop())
            val loaded = awaitValue { shadowOf(checkout.webView).lastLoadedUrl }
            val url = android.net.Uri.parse(loaded)
            assertEquals(root + "handover", loaded.substringBefore('?'))
            assertEquals("CART-7", url.getQueryParameter("cartId"))
            assertEquals("05", url.getQueryParameter("salesChannel"))
        }
    }

    /**
     * The page's scripts call the bridges the checkout registers: the confirmation page reported
     * through "AsyncLoadHandler" schedules the order's tracking for the cart and empties the cart's
     * count; Google Pay's readiness asked through "NativePaymentBridge" is answered "not ready".
     */
    @Test
    fun thePagesBridgesScheduleTheOrderTrackingAndAnswerGooglePay() {
        BackendServer.start(8765).use { backend ->
            val root = backend.mobileServerBaseUrl() + "/"
            val webView = openCheckout(startOnMindshiftShop()).webView
            val config = GlobalContext.get().get<ConfigManager>()
            val purchases = config.getConfig(Preference.MindshiftPurchaseCounter())
            runBlocking { config.updateLocalConfig(StateKey.ItemCountKey(2)) }

            val asyncLoadHandler = shadowOf(webView).getJavascriptInterface("AsyncLoadHandler") as ConfirmationUrlListener
            assertTrue(asyncLoadHandler.onAsyncLoadComplete(root + "checkout/confirmation"))
            val tracking = awaitValue {
                WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosByTag(OrderTrackingWorkManager::class.java.name).get().firstOrNull()
            }
            assertEquals(WorkInfo.State.ENQUEUED, tracking.state)
            awaitValue { config.getConfig(Preference.MindshiftPurchaseCounter()).takeIf { it == purchases + 1 } }
            awaitValue { config.getConfig(StateKey.ItemCountKey()).takeIf { it == 0 } }

            val googlePay = shadowOf(webView).getJavascriptInterface("NativePaymentBridge") as GooglePayWebBridge
            googlePay.proxyCall("isReadyToPay", "{\"apiVersion\":2,\"apiVersionMinor\":0}", "onReady")
            assertEquals("javascript:onReady({\"result\":false});", awaitValue { shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.contains("onReady") } })
        }
    }

    /**
     * Signed in with tokens that the shop no longer turns into a session, the checkout logs in
     * inline first; once logged in, it opens the handover page.
     */
    @Test
    fun anEndedSessionLogsInInlineBeforeTheCheckout() {
        BackendServer.start(8765).use { backend ->
            val root = backend.mobileServerBaseUrl() + "/"
            val main = startOnMindshiftShop()
            // The device has a browser.
            shadowOf(main.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } },
            )
            val configuration = AuthorizationServiceConfiguration(android.net.Uri.parse("https://sso.example/authorize"), android.net.Uri.parse("https://sso.example/token"))
            val tokenRequest = TokenRequest.Builder(configuration, "app").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh-1").build()
            val tokens = TokenResponse.Builder(tokenRequest).setIdToken("ended").setAccessToken("access-1").build()
            GlobalContext.get().get<AuthStateManager>().saveAuthState(AuthState().apply { update(tokens, null) })

            main.getNavigator().navigate(CheckoutDeepLink().createDeepLink())
            val sso = awaitValue { generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == SSOActivity::class.java.name } }
            assertEquals(StartDestination.Login, sso.intent.getSerializableExtra("AUTH_TYPE_EXTRA"))
            shadowOf(main).receiveResult(sso.intent, Activity.RESULT_OK, Intent())
            val checkout = checkoutFragment(main)
            awaitValue { shadowOf(checkout.webView).lastLoadedUrl?.takeIf { it.startsWith(root + "handover") } }
        }
    }

    /**
     * A voucher stored and selected on the voucher list is pre-applied to the shop's cart when the
     * checkout opens from the program (coupon handover on a Mindshift shop).
     */
    @Test
    fun theSelectedVoucherIsPreAppliedToTheCartWhenTheCheckoutOpens() {
        BackendServer.start(8765).use { backend ->
            val root = backend.mobileServerBaseUrl() + "/"
            val http = okhttp3.OkHttpClient()
            val json = "application/json".toMediaType()
            http.newCall(okhttp3.Request.Builder().url(root + "cart-api/cart").header("Cookie", "CART_ID=CART-7")
                .put("{\"erpNumber\":\"100001\",\"quantity\":2}".toRequestBody(json)).build()).execute().close()
            val main = startOnMindshiftShop()
            // As the voucher list stores a typed code and then selects it.
            val vouchers = GlobalContext.get().get<VoucherManager>()
            vouchers.updateVoucher(VoucherEntity(id = 1L, locale = "DE", type = VoucherType.CUSTOM_USER_VOUCHER, code = "TENPERCENT", expires = null))
            vouchers.updateSelectedVoucher(1L)

            openCheckout(main)
            val cart = awaitValue {
                http.newCall(okhttp3.Request.Builder().url(root + "cart-api/cart").header("Cookie", "CART_ID=CART-7").build()).execute()
                    .use { it.body!!.string() }.takeIf { it.contains("\"couponApplied\":true") }
            }
            assertTrue(cart, cart.contains("\"couponCode\":\"TENPERCENT\""))
        }
    }

    /** The program started in Germany, a Mindshift shop (its bundled remote config), for the stored cart CART-7. */
    private fun startOnMindshiftShop(): MainActivity {
        val main = startMainActivity()
        awaitStartSync()
        runBlocking { GlobalContext.get().get<ConfigManager>().updateLocalConfig(StateKey.CartId("CART-7")) }
        return main
    }

    /** Opens the checkout as the cart's checkout button does. */
    private fun openCheckout(main: MainActivity): MindshiftCheckoutFragment {
        main.getNavigator().navigate(CheckoutDeepLink().createDeepLink())
        return checkoutFragment(main)
    }

    private fun checkoutFragment(main: MainActivity): MindshiftCheckoutFragment = awaitValue {
        main.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!.childFragmentManager.fragments.filterIsInstance<MindshiftCheckoutFragment>().firstOrNull()
    }
}
