/*
 * Drives StaticPageManager over StaticPageRepository instances. Each repository is built on a
 * StaticPagesApi for a chosen base URL and given the German country's page list, which withCountry
 * fetches from the backend stub. In both tests the repository gets the page list before the
 * manager refreshes for the country's checksum. In the second test, two managers share one static
 * page DAO, so the later refresh finds the state the earlier, failed one left behind.
 */
package app.staticpages2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.staticpages.StaticPagesApi
import app.translation.TranslationFixture
import appsupport.JsonParser
import com.velvevex.mobile.model.remote.Country
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import staticpage.StaticPageRepository
import stubs.backend.BackendServer

/**
 * The static pages the country configuration lists are fetched into the static_pages table on a
 * new checksum, and a page is shown with the shop's style sheet in place of its own.
 */
@RunWith(RobolectricTestRunner::class)
class StaticPageManagerTest {

    @Test
    fun pagesOfANewChecksumAreStoredAndShownWithTheShopStyle() = withCountry { backend, fixture, country ->
        val config = fixture.configManager
        // The trailing slash is required because Retrofit's baseUrl rejects a base URL whose path
        // does not end in a slash.
        val repository = StaticPageRepository(api(backend.mobileServerBaseUrl() + "/"), config)
        repository.updateStaticPages(country.staticPages)
        val manager = StaticPageManager(repository, fixture.database.getStaticPageDao(), config)

        // A true result here means the pages of this checksum were fetched and stored.
        assertTrue(manager.refreshPages(country.staticPagesContentChecksum))

        // The imprint page comes back with the shop's style element at the front of its content.
        assertEquals(
            "<style>body{font-family:sans-serif;margin:8px}</style><p>Shop GmbH, Example Street 1, Example City</p>",
            manager.getPage("imprint")!!.content,
        )
        // The voucher page's content comes back with no style element in front of it.
        assertEquals("<p>One voucher per order.</p>", manager.getPage("voucher")!!.content)
        // An id the country never listed gives null rather than an error.
        assertEquals(null, manager.getPage("no_such_page"))
    }

    @Test
    fun pagesWhoseFetchFailedAreFetchedOnTheNextRefreshOfTheSameChecksum() = withCountry { backend, fixture, country ->
        val config = fixture.configManager
        val dao = fixture.database.getStaticPageDao()
        // The first refresh runs while the device is offline: nothing answers on port 1.
        val offline = StaticPageRepository(api("http://127.0.0.1:1/"), config)
        offline.updateStaticPages(country.staticPages)
        // The result is false because no page could be fetched. The same DAO is used again below,
        // so the retry sees the state this run left.
        assertFalse(StaticPageManager(offline, dao, config).refreshPages(country.staticPagesContentChecksum))

        val online = StaticPageRepository(api(backend.mobileServerBaseUrl() + "/"), config)
        online.updateStaticPages(country.staticPages)
        val manager = StaticPageManager(online, dao, config)
        // This refresh uses the same checksum as the failed run yet returns true, so a failed
        // fetch does not leave the checksum counted as done.
        assertTrue(manager.refreshPages(country.staticPagesContentChecksum))
        assertEquals("<p>One voucher per order.</p>", manager.getPage("voucher")!!.content)
    }

    /** Runs [block] with the backend stand-in, the program's store and the backend's German country configuration. */
    private fun withCountry(block: suspend (BackendServer, TranslationFixture, Country) -> Unit) = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend ->
            TranslationFixture(context, backend).use { fixture ->
                fixture.configManager.updateLocalConfig(Preference.CountryCode("DE"))
                // A plain OkHttp call reads the country configuration outside Retrofit and sends
                // an X-API-TOKEN header. body!! throws if the response has no body.
                val body = OkHttpClient().newCall(
                    Request.Builder()
                        .url(backend.mobileServerBaseUrl() + "/countryService/country/de/de?platform=AND")
                        .header("X-API-TOKEN", "test")
                        .build(),
                ).execute().body!!.string()
                // The JSON is parsed with the program's JsonParser into a Country, whose
                // staticPages list and content checksum both tests use.
                block(backend, fixture, JsonParser.fromJson(body, Country::class.java))
            }
        }
    }

    /**
     * Builds StaticPagesApi with the program's Jackson setup, so a test can point it either at the
     * stub or at an address where nothing listens.
     */
    private fun api(baseUrl: String) = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
        .build()
        .create(StaticPagesApi::class.java)
}
