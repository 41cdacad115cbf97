/*
 * Builds a StartViewModel against the backend stub's teasers. Collaborators the carousel path does
 * not touch are passed as unused instances, and a Koin module holds only the image cache client
 * factory. After onCreateSetup, the test waits for the teaser LiveData and feeds the list into a
 * TaldaVexAdapter whose click callback records an index. It then binds one page and clicks the
 * view switcher's current view. Koin is stopped after the test so the global context does not
 * carry over.
 */
package app.taldavex

import android.app.Application
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.test.core.app.ApplicationProvider
import app.analytics4.AnalyticsManager
import app.auth.AuthStateManager
import app.cart.hint.StartPageFixture
import app.cart.hint.StartPageFixture.Companion.unused
import app.cart.hint.StartViewModel
import app.image.ImageLoader
import app.network.client.ImageCacheHttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import app.remote.api.TeaserApi
import appsupport.SystemServicesChecker
import com.google.android.gms.analytics.GoogleAnalytics
import com.velvevex.mobile.app.R
import hero.teaser.TaldaVexMessageSource
import hero.teaser.TaldaVexRepository
import lanroVik.SponsoredAdRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.FinderRepository
import stubs.backend.BackendServer

/** The start page's hero carousel pages through the backend's teasers; a click names the teaser shown. */
@RunWith(RobolectricTestRunner::class)
class HeroTeaserCarouselTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aClickOnAPageOfTheCarouselNamesItsTeaser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BackendServer.start(0).use { backend -> StartPageFixture(app, backend).use { fixture ->
            startKoin {
                // The factory is registered in the global Koin context before the view model and
                // the adapter are built.
                modules(module { single { ImageCacheHttpClientFactory(app, fixture.tracker, ContentTypeInterceptor(unused())) } })
            }
            val viewModel = StartViewModel(
                app, fixture.translations.formatter, AnalyticsManager(GoogleAnalytics.getInstance(app), false, fixture.configManager),
                fixture.tracker, unused<AuthStateManager>(), unused<SponsoredAdRepository>(),
                TaldaVexRepository(fixture.retrofit.create(TeaserApi::class.java), fixture.configManager, fixture.tracker),
                unused<FinderRepository>(), fixture.configManager, SystemServicesChecker(app),
                object : TaldaVexMessageSource { override fun getUnreadMessageCount() = 0 },
            )
            viewModel.onCreateSetup()
            // The teasers load in the background, so this idles and retries until the LiveData
            // holds a list.
            val teasers = fixture.awaitValue { viewModel.getTaldaVexLiveData().value }
            val clicked = mutableListOf<Int>()
            // The click callback collects whatever the adapter passes, and the assertion reads it
            // as an index into teasers.
            val adapter = TaldaVexAdapter(fixture.translations.formatter, false, "test", ImageLoader()) { clicked += it }
            adapter.setTeasers(teasers)

            // The carousel starts in the middle of its endless pages; two pages on shows the third teaser.
            val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
            adapter.onBindViewHolder(holder, adapter.startOffset + 2)
            // The click goes to the view switcher's visible child, so the page that is showing is
            // the one reported.
            holder.itemView.findViewById<ViewSwitcher>(R.id.viewSwitcher).currentView.performClick()

            // itemCount is Int.MAX_VALUE, the endless page count that the offset start sits
            // inside.
            assertEquals(Int.MAX_VALUE, adapter.itemCount)
            // single() also fails if the click was reported more than once or not at all.
            assertEquals("Haushalt", teasers[clicked.single()].title)
        } }
    }
}
