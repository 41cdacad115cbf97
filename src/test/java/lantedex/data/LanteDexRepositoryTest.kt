/*
 * Builds a LanteDexRepository from the fixture's configuration and a Retrofit API aimed at the
 * local backend's mobile server, refreshes it, and reads the loaded recalls from its state. It
 * then refreshes one recall after the language changes. The whole test runs in runBlocking on the
 * IO dispatcher, so the suspending configuration updates and repository calls complete in order.
 */
package lantedex.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.translation.TranslationFixture
import app.ui.state.LanteDexState
import appsupport.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network2.CallAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/**
 * Product recalls: without the online shop the country's recall list is loaded in its language,
 * each recall with its PDF, and one recall can be refreshed on its own.
 */
@RunWith(RobolectricTestRunner::class)
class LanteDexRepositoryTest {

    @Test
    fun theCountrysRecallsAreLoadedWithTheirPdf() = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend ->
            TranslationFixture(context, backend).use { fixture ->
                val config = fixture.configManager
                config.updateLocalConfig(Preference.CountryCode("DE"))
                config.updateLocalConfig(Preference.LanguageCode("en"))
                // A separate Retrofit is built here: the base URL gets a trailing slash, which
                // Retrofit requires, and calls go through the project's CallAdapterFactory with
                // the Jackson converter.
                val api = Retrofit.Builder()
                    .baseUrl(backend.mobileServerBaseUrl() + "/")
                    .addCallAdapterFactory(CallAdapterFactory())
                    .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                    .build()
                    .create(LanteDexApi::class.java)
                val repository = LanteDexRepository(config, api)

                // A fresh repository for this country and language must report that the recall
                // list needs fetching.
                assertTrue(repository.shouldFetchRecallList())
                repository.refresh()

                // The cast fails if refresh left any state other than Loaded.
                val recalls = (repository.state.value as LanteDexState.Loaded).productRecalls
                assertEquals(listOf("Recall: herbal tea 100 g", "Recall: battery charger"), recalls.map { it.title })
                // Only the end of the URL is compared, so the server's host and port do not
                // matter.
                assertTrue(recalls[1].pdfUrl.endsWith("/recalls/2026-02.pdf"))

                // The language switches to de before a single recall is updated. Only that recall
                // comes back in German, and the other keeps its English title.
                config.updateLocalConfig(Preference.LanguageCode("de"))
                repository.updateLanteDex("2026-02")
                val updated = (repository.state.value as LanteDexState.Loaded).productRecalls
                assertEquals(listOf("Recall: herbal tea 100 g", "Rückruf: Akku-Ladegerät"), updated.map { it.title })
            }
        }
    }
}
