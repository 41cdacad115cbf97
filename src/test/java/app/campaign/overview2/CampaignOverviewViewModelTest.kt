/*
 * Checks that a campaign overview pages in its products from the server started by
 * BackendServer.start(0). The test builds a CampaignOverviewViewModel from Retrofit APIs on the
 * translation fixture, a shopping list view model shared with the older overview view model it
 * wraps, a sponsored-ad repository and a product repository. It creates the overview for campaign
 * id "200", keeps its paged list observed, and polls the main looper until product rows arrive.
 * Then it checks their titles in order.
 */
package app.campaign.overview2

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.animation.NetworkStateMonitor
import app.animation.ResourceHelper
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.network.client.SponsoredAdHttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import app.network.interceptor.PiqKeyInterceptor
import app.recommendation.ProductRepository
import app.remote.api.CampaignApi
import app.remote.api.CampaignLookupApi
import app.remote.api.InternalUrlApi
import app.remote.api.SearchApi
import app.translation.TranslationFixture
import appsupport.JsonParser
import cart.StubCartRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel
import kotlinx.coroutines.runBlocking
import lanroVik.SponsoredAdRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.video.api.VideoInformationApi
import productapi.ProductApi
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import shoppinglist2.ShoppingListViewModel
import stubs.backend.BackendServer

/** A category's product overview pages in the category's products from the backend. */
@RunWith(RobolectricTestRunner::class)
class CampaignOverviewViewModelTest {

    /**
     * startKoin runs in the test, so Koin has to be stopped before the next test starts it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * The whole set-up runs inside the server and fixture use blocks, which close the fixture
     * first and then the server.
     */
    @Test
    fun categoryOverviewListsTheCategoryProducts() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val configManager = fixture.configManager
            // Chosen before Koin and the view models read the config, so everything sees the
            // German shop.
            fixture.chooseGermany()
            // The price model reads the config and texts through Koin, as the program starts it.
            val koin = startKoin { modules(module { single { configManager }; single { fixture.formatter } }) }.koin
            val retrofit = fixture.serviceRetrofit
            val database = fixture.database
            // One stub cart goes to both the shopping list and the overview.
            val cart = StubCartRepository()
            val resources = ResourceHelper(context.applicationContext as Application)
            // The Crashlytics argument comes from crashlyticsUnused.
            val firebase = AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), crashlyticsUnused(), null)
            // The same shopping list instance goes to both the new and the older overview view
            // model.
            val shoppingList = ShoppingListViewModel(
                database.getShoppingListDao(), retrofit.create(ProductApi::class.java), NetworkStateMonitor(context),
                fixture.formatter, configManager, cart,
            )
            // Every API comes from the fixture's Retrofit, so all requests reach the same server.
            val productOverviews = CampaignOverviewViewModel(
                retrofit.create(CampaignLookupApi::class.java),
                retrofit.create(SearchApi::class.java),
                shoppingList,
                app.campaign.overview.CampaignOverviewViewModel(
                    retrofit.create(CampaignApi::class.java), shoppingList, fixture.formatter, resources, firebase, configManager,
                ),
                configManager,
                database.getSearchQueryDao(),
                fixture.formatter,
                resources,
                firebase,
                SponsoredAdRepository(
                    configManager, database.getSponsoredAdSessionDao(),
                    SponsoredAdHttpClientFactory(
                        PiqKeyInterceptor(configManager), context, ContentTypeInterceptor(BackendConfig(context, koin)), firebase,
                    ),
                    false,
                ),
                ProductRepository(
                    retrofit.create(ProductApi::class.java), retrofit.create(InternalUrlApi::class.java),
                    retrofit.create(VideoInformationApi::class.java),
                ),
                cart,
            )

            // The callback is ignored; only the paged list is checked.
            val listing = productOverviews.createCampaignOverview(listOf(CampaignOverviewModel(id = "200"))) { _, _, _, _ -> }
            // The paged list's LiveData loads only while it has an active observer, so one is
            // attached before polling.
            listing.pagedList.observeForever { }
            // Up to 500 rounds of idling and a 20 ms sleep, at most 10 seconds of sleep; once a
            // product row is present, the remaining rounds do nothing.
            repeat(500) {
                if (listing.pagedList.value.orEmpty().none { it is ProductOverviewProductModel }) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            // Other row types in the list are dropped, so only product rows are compared.
            val products = listing.pagedList.value.orEmpty().filterIsInstance<ProductOverviewProductModel>()
            // The order matters: the titles must come in the order the server pages them.
            assertEquals(listOf("Äpfel Elstar 1 kg", "Bananen 1 kg"), products.map { it.title })
        } }
    }

    /** The overview path never reports to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // allocateInstance creates the object without running any constructor, so all its fields
        // keep their default values.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
