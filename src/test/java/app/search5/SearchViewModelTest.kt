/*
 * Builds a SearchViewModel on a local backend stub and on the translation fixture's store, config
 * manager and Retrofit, then drives it as the screen would: first a typed partial query, then two
 * submitted searches. The check after the typed query reads the section at once. After the
 * submitted search, the switch to the products section arrives through the main looper, so the
 * test polls for it. The stored query is read back from the search query DAO after the second
 * search.
 */
package app.search5

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.remote.api.InternalUrlApi
import app.remote.api.OnlineShopApi
import app.remote.api.SearchApi
import app.translation.TranslationFixture
import appsupport.JsonParser
import appsupport.SystemServicesChecker
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import search.repository.SearchRepository
import stubs.backend.BackendServer

/** Typing switches to suggestions; a submitted search is stored and switches the screen to its products. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    @Test
    fun submittedQueryIsStoredWithItsResultPathAndShowsTheProducts() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Port 0 lets the stub take any free port. When the block ends, use closes the fixture
        // first and then the backend.
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val database = fixture.database
            val configManager = fixture.configManager
            // The country is chosen before the repository and the view model are built from the
            // fixture's config manager.
            fixture.chooseGermany()
            val retrofit = fixture.serviceRetrofit
            val viewModel = SearchViewModel(
                SearchRepository(
                    retrofit.create(SearchApi::class.java), retrofit.create(InternalUrlApi::class.java),
                    database.getSearchQueryDao(), database.getSearchHistoryDao(),
                ),
                AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager),
                AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), crashlyticsUnused(), null),
                false, configManager, retrofit.create(OnlineShopApi::class.java), SystemServicesChecker(context),
            )
            // The empty observer keeps searchStateLiveData active for the whole test, because a
            // LiveData built from other sources only updates its value while it is observed.
            viewModel.searchStateLiveData.observeForever { }

            viewModel.queryLive.value = "or"
            assertEquals(SearchSection.SEARCH_SUGGESTIONS, viewModel.searchStateLiveData.value?.peekContent())

            // join waits only for the search job, and the switch to PRODUCTS may still be queued
            // on the main looper; the loop below handles that.
            runBlocking { viewModel.runSearch("orchard kg").join() }
            // The loop runs up to 100 rounds of idling the main looper and sleeping 20 ms, about
            // two seconds at most. Once the section is PRODUCTS, the remaining rounds do nothing.
            // If the section never switches, the assertion below fails.
            repeat(100) {
                if (viewModel.searchStateLiveData.value?.peekContent() != SearchSection.PRODUCTS) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            assertEquals(SearchSection.PRODUCTS, viewModel.searchStateLiveData.value?.peekContent())
            assertEquals("orchard kg", viewModel.currentQuery)

            // A second search takes the first one's place.
            runBlocking { viewModel.runSearch("gouda").join() }
            // The count is 1 after two searches: the current query is replaced rather than added
            // to.
            assertEquals(1, database.getSearchQueryDao().getSearchQueryCount())
            assertEquals("gouda", database.getSearchQueryDao().getCurrentSearchQuery()!!.query.query)
        } }
    }

    /** The search path never reports to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // Unsafe.allocateInstance creates the object without running any constructor, so none of
        // its fields are set. It is only passed in so that AnalyticsTracker can be built.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
