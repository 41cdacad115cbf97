/*
 * Builds a StartViewModel on StartPageFixture, with a real teaser repository on the fixture's
 * Retrofit and unused() instances for collaborators the set-up never calls. It runs onCreateSetup,
 * waits for the teaser LiveData, and checks the teaser titles in order and the third teaser's
 * target URL.
 */
package app.cart.hint

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics4.AnalyticsManager
import app.auth.AuthStateManager
import app.cart.hint.StartPageFixture.Companion.unused
import app.remote.api.TeaserApi
import appsupport.SystemServicesChecker
import com.google.android.gms.analytics.GoogleAnalytics
import hero.teaser.TaldaVexMessageSource
import hero.teaser.TaldaVexRepository
import lanroVik.SponsoredAdRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.FinderRepository
import stubs.backend.BackendServer

/** The start page's set-up loads the country's hero teasers from the backend. */
@RunWith(RobolectricTestRunner::class)
class StartViewModelTest {

    @Test
    fun setupLoadsTheHeroTeasersOfTheCountry() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The fixture closes before the server it reads from.
        BackendServer.start(0).use { backend -> StartPageFixture(app, backend).use { fixture ->
            val configManager = fixture.configManager
            val viewModel = StartViewModel(
                app, fixture.translations.formatter, AnalyticsManager(GoogleAnalytics.getInstance(app), false, configManager),
                fixture.tracker, unused<AuthStateManager>(), unused<SponsoredAdRepository>(),
                TaldaVexRepository(fixture.retrofit.create(TeaserApi::class.java), configManager, fixture.tracker),
                unused<FinderRepository>(), configManager, SystemServicesChecker(app),
                object : TaldaVexMessageSource { override fun getUnreadMessageCount() = 0 },
            )

            // The set-up starts the teaser load; the teasers arrive later on the main looper.
            viewModel.onCreateSetup()

            // Fails if no teasers arrive within the fixture's wait.
            val teasers = fixture.awaitValue { viewModel.getTaldaVexLiveData().value }
            assertEquals(listOf("Milchprodukte", "Obst & Gemüse", "Haushalt", "Technik"), teasers.map { it.title })
            // Index 2 is the third teaser, "Haushalt".
            assertEquals("https://www.shop-de.example/c/c300", teasers[2].targetUrl)
        } }
    }
}
