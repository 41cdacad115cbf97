package app.cart.hint

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.auth.AuthStateManager
import app.firebase.AnalyticsTracker
import app.remote.api.TeaserApi
import app.translation.TranslationFixture
import appsupport.JsonParser
import appsupport.SystemServicesChecker
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import hero.teaser.TaldaVexMessageSource
import hero.teaser.TaldaVexRepository
import kotlinx.coroutines.runBlocking
import lanroVik.SponsoredAdRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.FinderRepository
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/** The start page's set-up loads the country's hero teasers from the backend. */
@RunWith(RobolectricTestRunner::class)
class StartViewModelTest {

    @Test
    fun setupLoadsTheHeroTeasersOfTheCountry() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BackendServer.start(0).use { backend -> TranslationFixture(app, backend).use { fixture ->
            val configManager = fixture.configManager
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
            }
            val retrofit = Retrofit.Builder()
                .baseUrl(backend.mobileServerBaseUrl() + "/Mobile-Server/service/90/")
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                .build()
            val tracker = AnalyticsTracker(app, configManager, FirebaseAnalytics.getInstance(app), unused(), null)
            val viewModel = StartViewModel(
                app, fixture.formatter, AnalyticsManager(GoogleAnalytics.getInstance(app), false, configManager), tracker,
                unused<AuthStateManager>(), unused<SponsoredAdRepository>(),
                TaldaVexRepository(retrofit.create(TeaserApi::class.java), configManager, tracker),
                unused<FinderRepository>(), configManager, SystemServicesChecker(app),
                object : TaldaVexMessageSource { override fun getUnreadMessageCount() = 0 },
            )

            viewModel.onCreateSetup()
            repeat(500) {
                if (viewModel.getTaldaVexLiveData().value == null) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }

            val teasers = viewModel.getTaldaVexLiveData().value!!
            assertEquals(listOf("Milchprodukte", "Obst & Gemüse", "Haushalt", "Technik"), teasers.map { it.title })
            assertEquals("https://www.shop-de.example/c/c300", teasers[2].targetUrl)
        } }
    }

    /** Members the teaser path never calls, made without their Android-keystore and network set-up. */
    private inline fun <reified T> unused(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }
}
