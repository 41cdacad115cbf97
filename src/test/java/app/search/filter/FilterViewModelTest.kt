/*
 * Builds a FilterViewModel over two search repositories and a Retrofit backend from the fixture.
 * It then drives sort orders and overview filters, checking what the view model lists and what the
 * search query table keeps. filterViewModel wires the graph and starts a minimal Koin context,
 * which tearDown stops. Results are read from LiveData after the load coroutine is joined and the
 * main looper idled.
 */
package app.search.filter

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.animation.NetworkStateMonitor
import app.animation.ResourceHelper
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.network.client.SponsoredAdHttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import app.network.interceptor.PiqKeyInterceptor
import app.recommendation.ProductRepository
import app.remote.api.InternalUrlApi
import app.remote.api.SearchApi
import app.translation.TranslationFixture
import appsupport.JsonParser
import cart.StubCartRepository
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.mobile.model.remote.FilterSelectionType
import com.velvevex.mobile.model.remote.search.FilterResult
import com.velvevex.mobile.model.remote.search.PropertyFilter
import com.velvevex.mobile.model.remote.search.SortFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lanroVik.SponsoredAdRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/**
 * The sort screen lists the result's sort orders; choosing one reloads the result with that order active, and the
 * committed choice is the one search kept for the filter screen.
 */
@RunWith(RobolectricTestRunner::class)
class FilterViewModelTest {

    /**
     * Stops the Koin context that filterViewModel starts, so the next test can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun choosingASortOrderReloadsTheResultWithItActive() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The server and the fixture both close when the block ends, also when an assertion fails.
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val (viewModel, results) = filterViewModel(context, fixture)
            // Empty observers keep both LiveData active, so values that are only produced for an
            // active observer are filled in too.
            viewModel.filterModels.observeForever { }
            viewModel.hasActiveFilters.observeForever { }
            // The search for this query gives the data path and payload that the first loadFilters
            // call starts from.
            val search = results.fetchSearchResults("de", "de", app.search.SearchQuery("orchard kg")).data!!

            // isForReset is given explicitly here, while the second test leaves it at its default.
            runBlocking { viewModel.loadFilters(search.dataPath, search.dataPostPayload, isForReset = false).join() }
            shadowOf(Looper.getMainLooper()).idle()
            // With no sort order chosen yet, no filter counts as active.
            assertFalse(viewModel.hasActiveFilters.value!!)
            // The group with type 0 offers exactly these two orders, in this order.
            val sortOrders = viewModel.filterModels.value!!.first { it.type == 0 }.options
            assertEquals(listOf("filter_priceAscending", "filter_priceDescending"), sortOrders.map { it.sortOrder })

            // Each option carries its own data path and payload, so choosing it is another
            // loadFilters call with those.
            val ascending = sortOrders.first { it.sortOrder == "filter_priceAscending" }
            runBlocking { viewModel.loadFilters(ascending.dataPath, ascending.dataPostPayload, isForReset = false).join() }
            shadowOf(Looper.getMainLooper()).idle()
            // After the load with the ascending order, a filter counts as active and that option
            // is marked selected.
            assertTrue(viewModel.hasActiveFilters.value!!)
            assertTrue(viewModel.filterModels.value!!.first { it.type == 0 }.options.first { it.sortOrder == "filter_priceAscending" }.isSelected)
        } }
    }

    /**
     * Each committed choice replaces the stored search, and opening the filters of a campaign other than the
     * stored one's clears it.
     */
    @Test
    fun committedFiltersReplaceTheStoredSearchAndAnotherCampaignClearsIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val (viewModel, results) = filterViewModel(context, fixture)
            // The search query table's DAO, read directly to see what commitPendingFilter stores.
            val stored = fixture.database.getSearchQueryDao()
            // Keeps filterModels active so that its value is filled in.
            viewModel.filterModels.observeForever { }
            val search = results.fetchSearchResults("de", "de", app.search.SearchQuery("orchard kg")).data!!
            runBlocking { viewModel.loadFilters(search.dataPath, search.dataPostPayload, isForReset = false).join() }
            shadowOf(Looper.getMainLooper()).idle()

            // Ascending, then descending, each committed as the sort screen does on leaving.
            viewModel.filterModels.value!!.first { it.type == 0 }.options.forEach { order ->
                runBlocking { viewModel.loadFilters(order.dataPath, order.dataPostPayload).join() }
                // Committed after each load; each commit replaces the stored query instead of
                // adding one.
                viewModel.commitPendingFilter()
            }
            // Two commits left exactly one stored query.
            assertEquals(1, stored.getSearchQueryCount())
            // Only the later, descending order survives, as the stored query's single parameter
            // value.
            assertEquals(listOf("sortPrice=desc"), stored.getCurrentSearchQuery()!!.params!!.map { it.value })

            // The overview result brings one price filter and two property filters, colour and
            // brand, all under campaign 2.
            viewModel.applyFilterFromOverview(
                FilterResult(
                    priceFilter = listOf(
                        PropertyFilter(FilterSelectionType.SLIDER, "Preis", "price", options = listOf(SortFilter("price", absoluteMin = 1, absoluteMax = 5))),
                    ),
                    propertyFilters = listOf(
                        PropertyFilter(
                            FilterSelectionType.MULTI, "Farbe", "color", anyOptionContainsPreviewBackgroundColor = true,
                            options = listOf(SortFilter("Rot", previewBackgroundColor = "#FF0000")),
                        ),
                        PropertyFilter(FilterSelectionType.SINGLE, "Marke", "brand", options = listOf(SortFilter("Orchard Lane"))),
                    ),
                    estimatedTotalContentCount = 3,
                    campaignId = "2",
                )
            )
            shadowOf(Looper.getMainLooper()).idle()
            // Applying the other campaign's filters cleared the stored query.
            assertNull(stored.getCurrentSearchQuery())
            // The campaign's colour filter is listed once, beside its own price filter.
            assertEquals(1, viewModel.filterModels.value!!.count { it.name == "Farbe" })
        } }
    }

    /** The filter screen's view model over the program's repositories, the fixture's database and the backend stand-in. */
    private fun filterViewModel(context: Context, fixture: TranslationFixture): Pair<FilterViewModel, app.search.SearchRepository> {
        // Germany is chosen before anything reads the config.
        val configManager = fixture.configManager
        fixture.chooseGermany()
        // Koin holds only the config manager and the formatter, and its instance also goes to
        // BackendConfig below.
        val koin = startKoin { modules(module { single { configManager }; single { fixture.formatter } }) }.koin
        val retrofit = fixture.serviceRetrofit
        val database = fixture.database
        // One StubCartRepository serves both the shopping list and the search results repository.
        val cart = StubCartRepository()
        // Shared by the sponsored ad client factory and the view model.
        val firebase = AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), crashlyticsUnused(), null)
        // The same SearchApi is used by app.search's repository for results and by app.search6's
        // repository for the view model's filters.
        val searchApi = retrofit.create(SearchApi::class.java)
        // The results repository also takes a shopping list, sponsored ads and a product
        // repository; the content type interceptor reads BackendConfig built from the Koin started
        // above.
        val results = app.search.SearchRepository(
            searchApi,
            ShoppingListViewModel(
                database.getShoppingListDao(), retrofit.create(ProductApi::class.java), NetworkStateMonitor(context),
                fixture.formatter, configManager, cart,
            ),
            fixture.formatter, ResourceHelper(context.applicationContext as Application), configManager,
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
            cart, false,
        )
        // The app.search6 repository holds the search query DAO the second test inspects;
        // Dispatchers.Unconfined runs coroutines in the calling thread up to their first
        // suspension.
        val viewModel = FilterViewModel(
            app.search6.SearchRepository(searchApi, database.getSearchQueryDao()),
            results,
            AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager),
            firebase,
            fixture.formatter,
            configManager,
            Dispatchers.Unconfined,
        )
        // The results repository is returned as well, since both tests fetch the first search
        // through it.
        return viewModel to results
    }

    /** Filters never report to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // Unsafe's allocateInstance creates a FirebaseCrashlytics without calling any constructor.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
