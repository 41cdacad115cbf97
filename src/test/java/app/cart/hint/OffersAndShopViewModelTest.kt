package app.cart.hint

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics4.AnalyticsManager
import app.animation.NetworkStateMonitor
import app.animation.ResourceHelper
import app.cart.hint.StartPageFixture.Companion.none
import app.cart.hint.StartPageFixture.Companion.unused
import app.cart2.CartController
import app.config8.ConfigFlagManager
import app.csrf.webview.OverlayStateHolder
import app.recommendation.ProductRecommendationRepository
import app.remote.api.OnlineShopApi
import app.remote.api.RootContainerApi
import app.repository.bundle.RepositoryBundle
import app.repository.bundle.UtilsBundle
import app.salesforce.SalesforceRepository
import app.stepper.ValueLookup
import com.google.android.gms.analytics.GoogleAnalytics
import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.eci.ui.start.view.enums.OffersAndShopType
import hero.teaser.LanteDexSource
import hero.teaser.OffersRepository
import hero.teaser.OnlineShopRepository
import inbox.MarketingCloudInboxManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productapi.ProductApi
import shoppinglist2.ShoppingListViewModel
import stubs.backend.BackendServer
import ui.lastseen.LastSeenProductsRepository

/** The start page's offers tab lists the country's campaigns from the backend, under their group title. */
@RunWith(RobolectricTestRunner::class)
class OffersAndShopViewModelTest {

    @Test
    fun theOffersTabListsTheCampaignsOfTheCountry() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BackendServer.start(0).use { backend -> StartPageFixture(app, backend).use { fixture ->
            val config = fixture.configManager
            val database = fixture.translations.database
            val formatter = fixture.translations.formatter
            val shoppingList = ShoppingListViewModel(
                database.getShoppingListDao(), fixture.retrofit.create(ProductApi::class.java), NetworkStateMonitor(app),
                formatter, config, none<ValueLookup>(),
            )
            val repositories = RepositoryBundle(
                config, shoppingList, LastSeenProductsRepository(database.getProductStore(), shoppingList),
            )
            val utils = UtilsBundle(app.packageManager, formatter, ResourceHelper(app), fixture.tracker)
            val viewModel = OffersAndShopViewModel(
                none<LanteDexSource>(),
                OffersRepository(fixture.retrofit.create(RootContainerApi::class.java), repositories, utils),
                OnlineShopRepository(
                    fixture.retrofit.create(OnlineShopApi::class.java), database.getProductStore(), repositories, utils,
                ),
                shoppingList, none<CartController>(), OverlayStateHolder(), config,
                AnalyticsManager(GoogleAnalytics.getInstance(app), false, config), fixture.tracker,
                unused<SalesforceRepository>(), MarketingCloudInboxManager(app, config), formatter,
                repositories.lastSeenRepository, unused<ProductRecommendationRepository>(), ConfigFlagManager(config),
            )

            viewModel.loadItemsForType(OffersAndShopType.Offers)

            val items = fixture.awaitValue { viewModel.getStartItems().value }
            assertEquals(listOf("Angebote"), items.filterIsInstance<CampaignGroupTitleItemModel>().map { it.title })
            val campaigns = items.filterIsInstance<CampaignItemModel>()
            assertEquals(listOf("Milchprodukte", "Obst & Gemüse", "Haushalt", "Technik"), campaigns.map { it.title })
        } }
    }
}
