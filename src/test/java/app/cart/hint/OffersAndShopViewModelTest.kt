package app.cart.hint

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.animation.NetworkStateMonitor
import app.animation.ResourceHelper
import app.cart2.CartController
import app.config8.ConfigFlagManager
import app.csrf.webview.OverlayStateHolder
import app.firebase.AnalyticsTracker
import app.recommendation.ProductRecommendationRepository
import app.remote.api.OnlineShopApi
import app.remote.api.RootContainerApi
import app.repository.bundle.RepositoryBundle
import app.repository.bundle.UtilsBundle
import app.salesforce.SalesforceRepository
import app.stepper.ValueLookup
import app.translation.TranslationFixture
import appsupport.JsonParser
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.eci.ui.start.view.enums.OffersAndShopType
import hero.teaser.LanteDexSource
import hero.teaser.OffersRepository
import hero.teaser.OnlineShopRepository
import inbox.MarketingCloudInboxManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import shoppinglist2.ShoppingListViewModel
import stubs.backend.BackendServer
import ui.lastseen.LastSeenProductsRepository

/** The start page's offers tab lists the country's campaigns from the backend, under its group title. */
@RunWith(RobolectricTestRunner::class)
class OffersAndShopViewModelTest {

    @Test
    fun theOffersTabListsTheCampaignsOfTheCountry() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BackendServer.start(0).use { backend -> TranslationFixture(app, backend).use { fixture ->
            val config = fixture.configManager
            runBlocking {
                config.updateLocalConfig(Preference.CountryCode("de"))
                config.updateLocalConfig(Preference.LanguageCode("de"))
            }
            val retrofit = Retrofit.Builder()
                .baseUrl(backend.mobileServerBaseUrl() + "/Mobile-Server/service/90/")
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                .build()
            val tracker = AnalyticsTracker(app, config, FirebaseAnalytics.getInstance(app), unused(), null)
            val shoppingList = ShoppingListViewModel(
                fixture.database.getShoppingListDao(), retrofit.create(productapi.ProductApi::class.java), NetworkStateMonitor(app), fixture.formatter, config,
                none<ValueLookup>(),
            )
            val repositories = RepositoryBundle(
                config, shoppingList, LastSeenProductsRepository(fixture.database.getProductStore(), shoppingList),
            )
            val utils = UtilsBundle(app.packageManager, fixture.formatter, ResourceHelper(app), tracker)
            val viewModel = OffersAndShopViewModel(
                none<LanteDexSource>(),
                OffersRepository(retrofit.create(RootContainerApi::class.java), repositories, utils),
                OnlineShopRepository(retrofit.create(OnlineShopApi::class.java), fixture.database.getProductStore(), repositories, utils),
                shoppingList, none<CartController>(), OverlayStateHolder(), config,
                AnalyticsManager(GoogleAnalytics.getInstance(app), false, config), tracker,
                unused<SalesforceRepository>(), MarketingCloudInboxManager(app, config), fixture.formatter,
                repositories.lastSeenRepository, unused<ProductRecommendationRepository>(), ConfigFlagManager(config),
            )

            viewModel.loadItemsForType(OffersAndShopType.Offers)
            repeat(500) {
                if (viewModel.getStartItems().value == null) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }

            val items = viewModel.getStartItems().value!!
            assertEquals(listOf("Angebote"), items.filterIsInstance<CampaignGroupTitleItemModel>().map { it.title })
            val campaigns = items.filterIsInstance<CampaignItemModel>()
            assertEquals(listOf("Milchprodukte", "Obst & Gemüse", "Haushalt", "Technik"), campaigns.map { it.title })
        } }
    }

    /** Members the offers path never calls, made without their Android-keystore and network set-up. */
    private inline fun <reified T> unused(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    /** An interface the offers path never calls. */
    private inline fun <reified T> none(): T =
        java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${method.name} is not called on the offers path")
        } as T
}
