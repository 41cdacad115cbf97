/*
 * Wires a CountryListLoader to the fixture's Retrofit, configuration and the local backend, and
 * hands it to the country selection view model. The test then drives the view model through
 * loading and choosing a country. The analytics collaborators are obtained from unused. Results
 * arrive asynchronously, so each step polls: it idles the main looper, checks the LiveData and
 * sleeps 20 ms, for up to 500 rounds.
 */
package countryselection

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics4.AnalyticsManager
import app.country.service.CountryService
import app.country2.CountryListLoader
import app.firebase.AnalyticsTracker
import app.testing.unused
import app.translation.TranslationFixture
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The country selection lists the backend's countries, the stored one first and checked; choosing
 * another posts it as the selection that the screen hands to the sync.
 */
@RunWith(RobolectricTestRunner::class)
class CountrySelectionViewModelTest {

    @Test
    fun listsTheCountriesAndPostsTheChosenOne() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            fixture.chooseGermany()
            // The country is chosen before loading, which is why de comes first and checked in the
            // assertions below.
            val loader = CountryListLoader(context, fixture.serviceRetrofit.create(CountryService::class.java), fixture.configManager)
            val viewModel = CountrySelectionViewModel(loader, unused(AnalyticsTracker::class.java), unused(AnalyticsManager::class.java), fixture.configManager)

            viewModel.loadCountries(false)
            // Polling runs at most 500 rounds of 20 ms, about ten seconds plus looper work. Idling
            // first lets posted values land before each check, and the loop stops as soon as the
            // list is set.
            for (attempt in 0 until 500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (viewModel.getCountries().value != null) break
                Thread.sleep(20)
            }
            // If the loop ran out, the value is still null and !! fails the test.
            val countries = viewModel.getCountries().value!!
            assertEquals(listOf("de", "es", "pl"), countries.map { it.countryCode.lowercase() })
            // Only the first entry, the stored country, is checked.
            assertEquals(listOf(true, false, false), countries.map { it.isChecked })

            // Index 2 is the third entry, pl, which the final assertion expects back from the
            // selection event.
            viewModel.selectCountryAt(2)
            viewModel.postCountrySelection(viewModel.findSelectedCountry()!!)
            for (attempt in 0 until 500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (viewModel.getCountrySelectionEvent().value != null) break
                Thread.sleep(20)
            }
            // The event's content is taken through getContentIfNotHandled, and !! fails the test
            // if that yields null.
            assertEquals("pl", viewModel.getCountrySelectionEvent().value!!.getContentIfNotHandled()!!.countryCode.lowercase())
        } }
    }
}
