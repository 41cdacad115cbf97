/*
 * One Robolectric test wires SearchResultsViewModel by hand from real collaborators, over a stub
 * backend and a TranslationFixture that supplies config, formatter, database and service Retrofit.
 * Several objects (cart, shopping list, sponsored ads, formatter) are passed as single shared
 * instances into the repository and the view model. The test runs a search and pumps the main
 * looper until product rows appear in the paged list, then checks their titles. It then stores two
 * sponsored ad sessions and reads the session LiveData. Koin is started inside the test and
 * stopped after it, because startKoin fails while an earlier context is still running.
 */
package search2

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.animation.NetworkStateMonitor
import app.animation.ResourceHelper
import app.config.backend.BackendConfig
import app.csrf.webview.OverlayStateHolder
import app.firebase.AnalyticsTracker
import app.network.client.SponsoredAdHttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import app.network.interceptor.PiqKeyInterceptor
import app.recommendation.ProductRepository
import app.remote.api.InternalUrlApi
import app.remote.api.SearchApi
import app.salesforce.SalesforceRepository
import app.search.SearchRepository
import app.testing.awaitValue
import app.translation.TranslationFixture
import appsupport.JsonParser
import cart.StubCartRepository
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel.SearchResultProductModel
import kotlinx.coroutines.Dispatchers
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

/** A search run from the results screen lists the products the backend finds for the query. */
@RunWith(RobolectricTestRunner::class)
class SearchResultsViewModelTest {

    /**
     * Runs even when the test fails, so the next test can start Koin again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun searchListsTheProductsFoundForTheQuery() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The fixture is nested inside the backend's use block, so it closes first and the backend
        // closes after it.
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val configManager = fixture.configManager
            // Called before any collaborator below is built.
            fixture.chooseGermany()
            // The price model reads the config and texts through Koin, as the program starts it.
            val koin = startKoin { modules(module { single { configManager }; single { fixture.formatter } }) }.koin
            val retrofit = fixture.serviceRetrofit
            val database = fixture.database
            // One stub cart is shared by the shopping list, the repository and the view model.
            val cart = StubCartRepository()
            val firebase = AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), crashlyticsUnused(), null)
            // This same shopping list instance goes to both SearchRepository and the view model.
            val shoppingList = ShoppingListViewModel(
                database.getShoppingListDao(), retrofit.create(ProductApi::class.java), NetworkStateMonitor(context),
                fixture.formatter, configManager, cart,
            )
            // The same sponsored ad repository is given to SearchRepository and the view model,
            // and the session check at the end reads it.
            val sponsoredAds = SponsoredAdRepository(
                configManager, database.getSponsoredAdSessionDao(),
                SponsoredAdHttpClientFactory(
                    PiqKeyInterceptor(configManager), context, ContentTypeInterceptor(BackendConfig(context, koin)), firebase,
                ),
                false,
            )
            val viewModel = SearchResultsViewModel(
                SearchRepository(
                    retrofit.create(SearchApi::class.java), shoppingList, fixture.formatter,
                    ResourceHelper(context.applicationContext as android.app.Application), configManager, sponsoredAds,
                    ProductRepository(
                        retrofit.create(ProductApi::class.java), retrofit.create(InternalUrlApi::class.java),
                        retrofit.create(VideoInformationApi::class.java),
                    ),
                    cart, false,
                ),
                fixture.formatter,
                AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager),
                firebase,
                AdjustTracker(context, configManager),
                configManager,
                shoppingList,
                cart,
                OverlayStateHolder(),
                SalesforceRepository(configManager),
                sponsoredAds,
                false,
                database.getSearchQueryDao(),
            )
            // Registering an observer makes the LiveData active, which a LiveData that loads only
            // while observed needs before it publishes a value; the empty lambda only keeps it
            // active.
            viewModel.getPagedList().observeForever { }

            // Same call shape as the repository search: query text, an empty data path and no
            // payload.
            viewModel.runSearch("elstar", "", null)
            // The loop makes at most 500 rounds of idling the looper and sleeping 20 ms, about 10
            // s in total (500 × 20 ms), and does nothing more once a product row is present.
            repeat(500) {
                if (viewModel.getPagedList().value.orEmpty().none { it is SearchResultProductModel }) {
                    // Results posted to the main looper are delivered only when the Robolectric
                    // looper is idled.
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            // Rows of other model types in the paged list are dropped before the titles are
            // compared.
            val products = viewModel.getPagedList().value.orEmpty().filterIsInstance<SearchResultProductModel>()
            assertEquals(listOf("Äpfel Elstar 1 kg"), products.map { it.title })

            // Of two sponsored ad sessions stored one after the other, the newer one is the session.
            val sessions = runBlocking(Dispatchers.IO) { listOf(sponsoredAds.createSessionId(), sponsoredAds.createSessionId()) }
            // The session LiveData is observed before its value is read, so it is active.
            sponsoredAds.sessionIdLiveData.observeForever { }
            assertEquals(sessions.last(), awaitValue { sponsoredAds.sessionIdLiveData.value }.uid)
        } }
    }

    /** The search path never reports to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // Reflection reads the private static theUnsafe field; `get(null)` works because the field
        // is static.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance creates the object without running any constructor, so all its fields
        // keep their default values (null, zero or false).
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
