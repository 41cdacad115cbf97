package cart

import android.content.Context
import app.auth.AuthStateManager
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.network.client.CookieHttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import app.staticpages.StaticPagesApi
import app.staticpages2.StaticPageManager
import app.testing.unused
import app.translation.TranslationFixture
import app.voucher.VoucherManager
import appsupport.JsonParser
import cart.support.MessageFactory
import cartmapper.CartItemMapper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import customer.card.message.CardMessageFactory
import java.io.Closeable
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import staticpage.StaticPageRepository
import stubs.backend.BackendServer

/**
 * The cart's parts as the app joins them, over the shared config and database and the backend
 * stand-in's root (where the Mindshift cart API answers). The price marker looks the config and the
 * static pages up in Koin, so both are registered there while the fixture is open.
 */
class CartFixture(context: Context, backend: BackendServer, fixture: TranslationFixture) : Closeable {
    val retrofit: Retrofit = Retrofit.Builder().baseUrl(backend.mobileServerBaseUrl() + "/")
        .addConverterFactory(JacksonConverterFactory.create(JsonParser.create())).build()
    /**
     * This initializer is declared above the init block, so it runs first and the instance
     * registered in Koin is already built.
     */
    val staticPageManager = StaticPageManager(
        StaticPageRepository(retrofit.create(StaticPagesApi::class.java), fixture.configManager),
        fixture.database.getStaticPageDao(),
        fixture.configManager,
    )
    val backendConfig: BackendConfig
    val tracker: AnalyticsTracker
    val cartItemMapper: CartItemMapper
    val voucherManager: VoucherManager

    init {
        val configManager = fixture.configManager
        // startKoin fails while a Koin context is already running, which is why close stops it.
        startKoin { modules(module { single { configManager }; single { staticPageManager } }) }
        backendConfig = BackendConfig(context, GlobalContext.get())
        // Crashlytics comes from unused, an instance whose constructor never ran.
        tracker = AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), unused(FirebaseCrashlytics::class.java), null)
        cartItemMapper = CartItemMapper(
            fixture.formatter, staticPageManager, backendConfig, configManager,
            CardMessageFactory(fixture.formatter), MessageFactory(configManager),
        )
        // The voucher manager sends its calls through a cookie-keeping client whose content type
        // comes from the same backendConfig.
        voucherManager = VoucherManager(
            configManager,
            CookieHttpClientFactory(context, tracker, ContentTypeInterceptor(backendConfig)),
            fixture.database.getVoucherDao(),
            tracker,
            unused(AuthStateManager::class.java),
            fixture.formatter,
        )
    }

    override fun close() = stopKoin()
}
