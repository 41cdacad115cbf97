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
    fun pagesOfANewChecksumAreStoredAndShownWithTheShopStyle() = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend ->
            TranslationFixture(context, backend).use { fixture ->
                val config = fixture.configManager
                config.updateLocalConfig(Preference.CountryCode("DE"))
                val body = OkHttpClient().newCall(
                    Request.Builder()
                        .url(backend.mobileServerBaseUrl() + "/countryService/country/de/de?platform=AND")
                        .header("X-API-TOKEN", "test")
                        .build(),
                ).execute().body!!.string()
                val country = JsonParser.fromJson(body, Country::class.java)
                val api = Retrofit.Builder()
                    .baseUrl(backend.mobileServerBaseUrl() + "/")
                    .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                    .build()
                    .create(StaticPagesApi::class.java)
                val repository = StaticPageRepository(api, config)
                repository.updateStaticPages(country.staticPages)
                val manager = StaticPageManager(repository, fixture.database.getStaticPageDao(), config)

                assertTrue(manager.refreshPages(country.staticPagesContentChecksum))

                assertEquals(
                    "<style>body{font-family:sans-serif;margin:8px}</style><p>Shop GmbH, Example Street 1, Example City</p>",
                    manager.getPage("imprint")!!.content,
                )
                assertEquals("<p>One voucher per order.</p>", manager.getPage("voucher")!!.content)
                assertEquals(null, manager.getPage("no_such_page"))
            }
        }
    }
}
