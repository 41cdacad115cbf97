/*
 * Exercises the flyer overview, detail and download view models and the flyer repository against
 * the local backend, the fixture's database and the flyer directory of FlyerStorage. Every test
 * runs inside withFlyers. That helper marks the active network as having internet, sets country
 * and language to de, and builds one repository, storage and analytics tracker that the block
 * shares. The view model tests poll the main looper for asynchronous results. The repository tests
 * call suspending methods directly in runBlocking on the IO dispatcher.
 */
package flyer.overview

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.animation.FlyerStorage
import app.animation.NetworkStateMonitor
import app.animation.ResourceHelper
import app.firebase.AnalyticsTracker
import app.flyer.FlyerRepository
import app.flyer3.FlyerState
import app.network.flyer.FlyerService
import app.preview.FlyerListItem
import app.screen.ScreenState
import app.translation.TranslationFixture
import appsupport.JsonParser
import com.bumptech.glide.Glide
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.mobile.model.remote.flyer.Flyer
import com.velvevex.mobile.model.remote.flyer.FlyerContainer
import com.velvevex.mobile.model.remote.flyer.FlyerDisplayType
import flyer.DownloadState
import flyer.mapping.toFlyerItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/** The flyer overview loads the country's flyers from the backend, stores them and lists them under their theme. */
@RunWith(RobolectricTestRunner::class)
class FlyerViewModelsTest {

    /**
     * The overview shows one header and then two flyer items, so the list must reach three
     * entries.
     */
    @Test
    fun flyersOfTheCountryAreListedUnderTheirTheme() = withFlyers { fixture, repository, storage, tracker ->
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = FlyerOverviewViewModel(
            fixture.configManager,
            repository,
            NetworkStateMonitor(context),
            fixture.formatter,
            AnalyticsManager(GoogleAnalytics.getInstance(context), false, fixture.configManager),
            tracker,
            storage,
        )
        // Both LiveData values are observed so they stay active while the loop below reads them.
        viewModel.flyers.observeForever { }
        viewModel.screenState.observeForever { }

        // Each of up to 500 rounds idles the main looper and sleeps 20 ms while the list has fewer
        // than three items or the screen is not READY. Once both conditions hold, the remaining
        // rounds do nothing.
        repeat(500) {
            if (viewModel.flyers.value.orEmpty().size < 3 || viewModel.screenState.value != ScreenState.READY) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        assertEquals(ScreenState.READY, viewModel.screenState.value)
        val items = viewModel.flyers.value.orEmpty()
        // The header must come first. The cast throws if the first item is anything else.
        assertEquals("Prospekte", (items[0] as FlyerListItem.HeaderItem).title)
        // drop(1) skips the header, so the two titles must follow it in this order.
        assertEquals(
            listOf("Angebote der Woche", "Haushalt & Technik"),
            items.drop(1).map { (it as FlyerListItem.FlyerItem).title },
        )
    }

    /** A flyer opened for reading is fetched with its pages, which are stored and shown in order. */
    @Test
    fun openedFlyerShowsItsPages() = withFlyers { fixture, repository, storage, tracker ->
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The view model shares the repository and storage from withFlyers, so downloads land
        // where the later assertions look.
        val viewModel = FlyerDetailViewModel(
            ResourceHelper(context as Application),
            repository,
            storage,
            AnalyticsManager(GoogleAnalytics.getInstance(context), false, fixture.configManager),
            tracker,
            AdjustTracker(context, fixture.configManager),
            NetworkStateMonitor(context),
            fixture.configManager,
        )

        // loadFlyer returns a Job. Joining it inside runBlocking waits until the state is set, so
        // no looper polling is needed here.
        runBlocking { viewModel.loadFlyer("week-offers", "flyer").join() }

        // The cast fails if loading ended in any other FlyerState.
        val state = viewModel.uiState.value as FlyerState.Flyer
        assertEquals("Angebote der Woche", state.title)
        // The page total is compared as the text 3, which matches the three page ids below.
        assertEquals("3", state.flyerPagesInTotal)
        assertEquals(listOf("week-offers-1", "week-offers-2", "week-offers-3"), state.pages.map { it.id })

        // Downloading keeps each page's image in the flyer directory for offline reading.
        var downloaded = false
        // The completion callback is the only signal of the download, so it sets a local flag that
        // the loop below polls.
        viewModel.downloadFlyer("week-offers", flyerDownloaded = { downloaded = true })
        // The same polling as in the overview test: at most 500 rounds of idling and sleeping 20
        // ms while the flag is still false.
        repeat(500) {
            if (!downloaded) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        assertTrue(downloaded)
        // getDownloadedFlyer can return null, as the last check of this test shows, so !! fails
        // the test if nothing was stored.
        val flyer = runBlocking(Dispatchers.IO) { repository.getDownloadedFlyer("week-offers") }!!
        assertTrue(flyer.flyer.isDownloaded)
        // Each page's filePath must name an existing file, so the images were written and not only
        // listed.
        assertTrue(flyer.pages.size == 3 && flyer.pages.all { File(it.filePath).exists() })
        // Its card in the overview shows the first page's stored file.
        assertEquals(flyer.pages.minBy { it.page }.filePath, runBlocking(Dispatchers.IO) { flyer.flyer.toFlyerItem(repository, "").imageUrl })

        // Removing the download drops the pages and their files; the flyer stays, ready to download again.
        runBlocking { FlyerDownloadViewModel(storage, repository, fixture.configManager).deleteFlyer("week-offers").join() }
        // The flyer is still found after its download is removed, now with no pages.
        val removed = runBlocking(Dispatchers.IO) { repository.getDownloadedFlyer("week-offers") }!!
        assertEquals(DownloadState.READY_TO_DOWNLOAD, removed.flyer.state)
        // The files checked are the ones recorded before the delete, because removed has no pages
        // left to point at them.
        assertTrue(removed.pages.isEmpty() && flyer.pages.none { File(it.filePath).exists() })

        // A flyer taken off the list goes with its page files and its stored row.
        runBlocking(Dispatchers.IO) { repository.deleteFlyer(flyer.flyer) }
        // After deleteFlyer nothing is stored under the id, so the lookup returns null.
        assertEquals(null, runBlocking(Dispatchers.IO) { repository.getDownloadedFlyer("week-offers") })
    }

    /** A theme whose flyers are all taken off the list goes with them. */
    @Test
    fun themeWithoutFlyersIsRemoved() = withFlyers { _, repository, _, _ ->
        runBlocking(Dispatchers.IO) {
            // Saving the fetched root creates one theme holding two flyers.
            repository.saveRootContainer(repository.fetchRootContainer("de", "de"), "de")
            assertEquals(listOf(2), repository.listFlyerThemes().map { it.flyers.size })

            // An empty list removes every stored flyer, and the theme left empty is removed with
            // them, so no theme remains.
            repository.removeUnavailableFlyers(emptyList())

            assertEquals(emptyList<Int>(), repository.listFlyerThemes().map { it.flyers.size })
        }
    }

    /** A flyer that the backend moves or sends to the browser is stored so on the next sync. */
    @Test
    fun flyerChangedInTheBackendIsStoredSoOnTheNextSync() = withFlyers { _, repository, _, _ ->
        runBlocking(Dispatchers.IO) {
            // The fetched root is kept so its flyer objects can be altered and saved again below.
            val root = repository.fetchRootContainer("de", "de")
            repository.saveRootContainer(root, "de")
            val theme = repository.listFlyerThemes().single()
            // nrOfOrder gives the display order: week-offers first, household second.
            assertEquals(listOf("week-offers", "household"), theme.flyers.sortedBy { it.nrOfOrder }.map { it.id })

            // The next sync lists the household flyer first and opens the week's offers in the browser.
            val (week, household) = root.containerItems.filterIsInstance<FlyerContainer>().flatMap { it.containerItems.filterIsInstance<Flyer>() }
            // household is saved with order 0 and the altered week-offers with 1, which swaps
            // their order from 1 and 2 to 2 and 1.
            repository.saveFlyer(theme.category.id, household, "de", 0)
            // copy keeps every other field of the fetched flyer and changes only the display type
            // and the URL.
            repository.saveFlyer(theme.category.id, week.copy(displayType = FlyerDisplayType.EXTERNAL_BROWSER, url = "https://example.com/week-offers"), "de", 1)

            // household keeps an empty externalUrl because it was saved unchanged.
            assertEquals(
                listOf("household" to "", "week-offers" to "https://example.com/week-offers"),
                repository.listFlyerThemes().single().flyers.sortedBy { it.nrOfOrder }.map { it.id to it.externalUrl },
            )
        }
    }

    /** The program's flyer repository over the Room store, the backend stand-in and the flyer directory. */
    private fun withFlyers(block: (TranslationFixture, FlyerRepository, FlyerStorage, AnalyticsTracker) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // The shadowed ConnectivityManager reports the active network as having internet
        // capability, so connectivity checks during the test see a connection.
        shadowOf(connectivityManager).setNetworkCapabilities(
            connectivityManager.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            },
        )
        // The server and fixture are closed by use when the block returns, so anything the block
        // starts must finish inside it.
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            runBlocking {
                // Country and language are both set to de, and awaited, before any flyer call.
                fixture.configManager.updateLocalConfig(Preference.CountryCode("de"))
                fixture.configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }
            val flyerService = fixture.serviceRetrofit
                .create(FlyerService::class.java)
            // One tracker serves both the repository and the view models built in the block.
            val tracker = AnalyticsTracker(context, fixture.configManager, FirebaseAnalytics.getInstance(context), crashlyticsUnused(), null)
            val storage = FlyerStorage(context as Application)
            // The repository gets the same storage that the block receives, so view models built
            // in the block see the files it writes.
            block(fixture, FlyerRepository(flyerService, fixture.database.getFlyerDao(), Glide.with(context), storage, tracker), storage, tracker)
        } }
    }

    /** The flyer screens never report to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // Reads the private static theUnsafe field after making it accessible.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // The instance is allocated without any constructor running, so all its fields stay at
        // their defaults.
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
