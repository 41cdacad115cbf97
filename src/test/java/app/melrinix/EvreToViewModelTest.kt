/*
 * Marks one package as installed in Robolectric's package manager and serves the app links from a
 * local BackendServer. It checks that the view model lists the links by title in the chosen
 * language, with only one of them marked installed. Loading is asynchronous, so the test keeps
 * idling the main looper until the links appear or five seconds pass.
 */
package app.melrinix

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.config8.ConfigFlagManager
import app.evreto.AppLinkFetcher
import app.remote.api.MoreSectionApi
import app.translation.TranslationFixture
import appsupport.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/** "Our apps": the country's app links in its language, each marked installed or not. */
@RunWith(RobolectricTestRunner::class)
class EvreToViewModelTest {

    @Test
    fun theAppLinksAreListedWithTheInstalledOnesMarked() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The shadow package manager now reports this package, and AppLinkFetcher is given that
        // same package manager to decide isInstalled.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.shop.travel" })
        BackendServer.start(0).use { backend ->
            TranslationFixture(context, backend).use { fixture ->
                val config = fixture.configManager
                runBlocking {
                    config.updateLocalConfig(Preference.CountryCode("DE"))
                    // English is chosen, so the titles come back in English, as the expected
                    // titles below are.
                    config.updateLocalConfig(Preference.LanguageCode("en"))
                }
                val api = Retrofit.Builder()
                    .baseUrl(backend.mobileServerBaseUrl() + "/")
                    .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                    .build()
                    .create(MoreSectionApi::class.java)
                // ConfigFlagManager reads its flags from the same config manager the view model
                // gets.
                val viewModel = EvreToViewModel(AppLinkFetcher(context.packageManager, api), config, ConfigFlagManager(config))

                viewModel.loadAppLinks()
                val deadline = System.currentTimeMillis() + 5000
                // Polls instead of idling once, because the result can be posted after a single
                // idle has already returned; the deadline ends the loop if it never arrives.
                while (viewModel.appLinks.value == null && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                }

                // The non-null assertion fails here if the links did not appear within the five
                // seconds.
                val links = viewModel.appLinks.value!!
                assertEquals(listOf("Photo service", "Travel"), links.map { it.title })
                // The flags follow the order of the titles above, so only the second entry counts
                // as installed.
                assertEquals(listOf(false, true), links.map { it.isInstalled })
            }
        }
    }
}
