package com.velvevex.mobile.shopping.cart.ui

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import app.auth.AuthStateManager
import app.navigation.StartDestination
import app.sso.store.SsoConfigStore
import app.testing.awaitStartSync
import app.testing.startMainActivity
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import com.velvevex.mobile.auth.sso.ui.SSOActivity
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import android.os.Looper
import app.testing.DeviceWebSettings
import app.animation.IntentFactory
import app.auth.AuthUrlResolver
import app.auth.sso.SsoAuthenticator
import app.auth.sso.SsoConfig
import app.download.DownloadHelper
import app.salesforce.SalesforceRepository
import appsupport.KeyboardManager
import app.network.client.SponsoredAdHttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import app.network.interceptor.PiqKeyInterceptor
import lanroVik.SponsoredAdRepository
import app.security.BrowserAvailabilityChecker
import app.sso.store.SsoConfigSource
import com.velvevex.mobile.auth.sso.repository.api.MindshiftSessionApi
import inbox.MarketingCloudInboxManager
import net.openid.appauth.AuthorizationService
import retrofit2.Retrofit
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.abtest.StateKey
import app.config.ConfigManager
import auth.sso.login.SsoLoginViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvevex.mobile.app.FakeAndroidKeyStore
import com.velvevex.mobile.app.MobileApplication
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
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The checkout screen, opened as the cart's checkout button opens it (a checkout deep link without
 * a return URL), loads the shop's handover page for the stored cart; an ended session logs in inline first.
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
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        stopKoin()
    }

    @Test
    fun theCheckoutOpensTheHandoverPageOfTheCart() {
        BackendServer.start(8765).use { backend ->
            val root = backend.mobileServerBaseUrl() + "/"
            val webView = openCheckout(root)
            var loaded: String? = null
            repeat(250) {
                shadowOf(Looper.getMainLooper()).idle()
                loaded = shadowOf(webView).lastLoadedUrl
                if (loaded != null) return@repeat
                Thread.sleep(20)
            }
            val url = android.net.Uri.parse(loaded)
            assertEquals(root + "handover", loaded!!.substringBefore('?'))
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
            val webView = openCheckout(root)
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
     * Signed in with tokens that the shop no longer turns into a session, the checkout (opened on the
     * program's graph) logs in inline first; once logged in, it opens the handover page.
     */
    @Test
    fun anEndedSessionLogsInInlineBeforeTheCheckout() {
        BackendServer.start(8765).use { backend ->
            val root = backend.mobileServerBaseUrl() + "/"
            val main = startOnMindshiftShop(root, "feature_sso_oauth_login_active_android")
            val koin = GlobalContext.get()
            koin.get<SsoConfigStore>().save(
                SsoConfig("secret", "app", "key", "https://accounts.example/sso", "openid", "example-app.sso://login", "example-app.sso://logout"),
            )
            shadowOf(main.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } },
            )
            val configuration = AuthorizationServiceConfiguration(android.net.Uri.parse("https://sso.example/authorize"), android.net.Uri.parse("https://sso.example/token"))
            val tokenRequest = TokenRequest.Builder(configuration, "app").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh-1").build()
            val tokens = TokenResponse.Builder(tokenRequest).setIdToken("ended").setAccessToken("access-1").build()
            koin.get<AuthStateManager>().saveAuthState(AuthState().apply { update(tokens, null) })

            main.getNavigator().navigate(CheckoutDeepLink().createDeepLink())
            val sso = awaitValue { generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == SSOActivity::class.java.name } }
            assertEquals(StartDestination.Login, sso.intent.getSerializableExtra("AUTH_TYPE_EXTRA"))
            shadowOf(main).receiveResult(sso.intent, Activity.RESULT_OK, Intent())
            val checkout = main.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!.childFragmentManager.fragments.filterIsInstance<MindshiftCheckoutFragment>().single()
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
            val main = startOnMindshiftShop(root, "feature_use_mindshift_voucher_api")
            val koin = GlobalContext.get()
            // As the voucher list stores a typed code and then selects it.
            val vouchers = koin.get<VoucherManager>()
            vouchers.updateVoucher(VoucherEntity(id = 1L, locale = "DE", type = VoucherType.CUSTOM_USER_VOUCHER, code = "TENPERCENT", expires = null))
            vouchers.updateSelectedVoucher(1L)

            main.getNavigator().navigate(CheckoutDeepLink().createDeepLink())
            val cart = awaitValue {
                http.newCall(okhttp3.Request.Builder().url(root + "cart-api/cart").header("Cookie", "CART_ID=CART-7").build()).execute()
                    .use { it.body!!.string() }.takeIf { it.contains("\"couponApplied\":true") }
            }
            assertTrue(cart, cart.contains("\"couponCode\":\"TENPERCENT\""))
        }
    }

    /**
     * The program started on a Mindshift shop (checkout and cart API at the stand-in's [root]) with
     * the feature [flags] on, for the stored cart CART-7.
     */
    private fun startOnMindshiftShop(root: String, vararg flags: String): MainActivity {
        val main = startMainActivity()
        awaitStartSync()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            flags.associateWith<String, Any> { true } +
                mapOf("config_is_mindshift_checkout" to true, "config_checkout_base_url" to root, "config_mindshift_api_base_url" to root),
        )
        runBlocking { GlobalContext.get().get<ConfigManager>().updateLocalConfig(StateKey.CartId("CART-7")) }
        return main
    }

    /** Opens the checkout as the cart's checkout button does, for the stored cart CART-7. */
    private fun openCheckout(root: String): WebView {
        // Firebase's session client fails on its own thread under Robolectric (no service to bind); that must not end the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        // This test's shadow gives it a sandbox of its own: the key store provider that a test of
        // another sandbox left in the JVM would hand over key specs of that sandbox's classes.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(FakeAndroidKeyStore())
        ApplicationProvider.getApplicationContext<MobileApplication>()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("config_checkout_base_url" to root))
        val configManager = GlobalContext.get().get<ConfigManager>()
        runBlocking {
            configManager.updateLocalConfig(Preference.CountryCode("DE"))
            configManager.updateLocalConfig(Preference.LanguageCode("de"))
            configManager.updateLocalConfig(StateKey.CartId("CART-7"))
        }
        // The program registers these in modules not in the build yet: app.di5's AppModule (the
        // SSO parts and SsoLoginViewModel), app.di3's ServiceModule (SalesforceRepository) and
        // app.di12's AppModule (the inbox, intents and downloads). This shop has no SSO set up.
        loadKoinModules(module {
            single { SalesforceRepository(get()) }
            single {
                SponsoredAdRepository(
                    get(), get(),
                    SponsoredAdHttpClientFactory(PiqKeyInterceptor(get()), androidContext(), ContentTypeInterceptor(get()), get()),
                    false,
                )
            }
            single { MarketingCloudInboxManager(androidContext(), get()) }
            single { IntentFactory() }
            single { KeyboardManager() }
            single { DownloadHelper(androidContext().getSystemService(DownloadManager::class.java)) }
            single { AuthUrlResolver(get()) }
            single { BrowserAvailabilityChecker() }
            single {
                val noSso = object : SsoConfigSource {
                    override fun save(ssoConfig: SsoConfig) = Unit
                    override fun load() = SsoConfig("", "", "", "", "", "", "")
                }
                val sessionApi = Retrofit.Builder().baseUrl(root).build().create(MindshiftSessionApi::class.java)
                SsoAuthenticator(AuthorizationService(androidContext()), sessionApi, noSso, get())
            }
            viewModel { SsoLoginViewModel(androidContext(), get(), get(), get(), get(), get(), get(), get()) }
        })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // The nav graph's arguments of the checkout destination, as CheckoutDeepLink() fills them.
        val fragment = MindshiftCheckoutFragment().apply { arguments = bundleOf("returnUrl" to CheckoutDeepLink().returnUrl) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById<WebView>(R.id.checkout_web_view)
    }
}
