/*
 * Fetches the de country document from the local backend over a plain OkHttp call and parses its
 * menu configuration into a NavigationRepository. It then builds MoreMenuUseCase from the
 * fixture's DAOs, formatter and configuration plus an AppDependencies bundle. The use case
 * assembles the MORE menu. The test checks titles, positions and the legal submenu's deep link,
 * and that logout fails. Everything runs in runBlocking on the IO dispatcher, so config updates
 * and translation loading finish before the menu is built.
 */
package more.menu

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.config.backend.BackendConfig
import app.dependencies.AppDependencies
import app.firebase.AnalyticsTracker
import app.more.mapping.toDeepLinkDestination
import app.navigation2.NavigationRepository
import app.translation.TranslationFixture
import appsupport.JsonParser
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.mobile.common.deeplink.more.ImprintDeepLink
import com.velvevex.mobile.model.remote.Country
import com.velvevex.mobile.model.remote.menu.MenuItemType
import inbox.MarketingCloudInboxManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * The More menu is built from the menu configuration the country sync stores: the MORE entry of
 * the bottom tabs with its translated entries, the push-notifications entry and the version line
 * added, and a legal page leading to its deep link.
 */
@RunWith(RobolectricTestRunner::class)
class MoreMenuUseCaseTest {

    @Test
    fun theMoreMenuComesFromTheSyncedMenusWithItsAddedEntries() = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend ->
            TranslationFixture(context, backend).use { fixture ->
                val config = fixture.configManager
                config.updateLocalConfig(Preference.CountryCode("DE"))
                config.updateLocalConfig(Preference.LanguageCode("de"))
                // Translations are loaded after country and language are set, which is why the
                // titles below are German.
                fixture.formatter.loadTranslations()
                // The request goes straight to the mobile server with the platform query and an
                // X-API-TOKEN header. The body is read as a string, and !! fails the test if the
                // response has none.
                val body = OkHttpClient().newCall(
                    Request.Builder()
                        .url(backend.mobileServerBaseUrl() + "/countryService/country/de/de?platform=AND")
                        .header("X-API-TOKEN", "test")
                        .build(),
                ).execute().body!!.string()
                val navigation = NavigationRepository(context, fixture.formatter)
                // Only the parsed Country's menuConfiguration is passed on, and the use case reads
                // menus from this navigation repository.
                navigation.updateMenuConfiguration(JsonParser.fromJson(body, Country::class.java).menuConfiguration)
                // BackendConfig gets the koin of a fresh, empty koinApplication rather than the
                // global context, and the last argument is null.
                val useCase = MoreMenuUseCase(
                    fixture.database.getProductReminderDao(),
                    fixture.database.getVoucherDao(),
                    fixture.formatter,
                    config,
                    AppDependencies(
                        BackendConfig(context, koinApplication { }.koin),
                        config,
                        AnalyticsManager(GoogleAnalytics.getInstance(context), false, config),
                        AnalyticsTracker(context, config, FirebaseAnalytics.getInstance(context), crashlyticsUnused(), null),
                        MarketingCloudInboxManager(context, config),
                        fixture.formatter,
                    ),
                    navigation,
                    null,
                )

                // MenuItemType.MORE selects the bottom tab entry whose sub-items are checked
                // below.
                val more = useCase.loadMoreMenuModel(MenuItemType.MORE)

                // subMenuItems is nullable, so !! fails the test if MORE has no entries.
                val entries = more.subMenuItems!!
                // Only the first six titles are compared, in order. Later entries are checked by
                // position.
                assertEquals(
                    listOf("Filialen", "Postfach", "Feedback", "Land wählen", "Unsere Apps", "Rechtliches"),
                    entries.take(6).map { it.title },
                )
                // The index is fixed, so any entry added before the push-notifications entry, or
                // removed, fails this check.
                assertEquals(MenuItemType.PUSH_NOTIFICATIONS, entries[9].type)
                assertEquals("Version 4.46.0(#242)", entries.last().title)
                // The version line is the last entry and carries view type 2.
                assertEquals(2, entries.last().viewType)
                // Index 5 is Rechtliches, the sixth title above.
                val legal = entries[5]
                assertTrue(legal.hasSubMenuItems())
                assertEquals(listOf("Impressum", "Datenschutz", "AGB"), legal.subMenuItems!!.map { it.title })
                // Its first sub-item, Impressum, maps to an ImprintDeepLink through
                // toDeepLinkDestination.
                assertTrue(legal.subMenuItems!!.first().toDeepLinkDestination() is ImprintDeepLink)
                // Without a connection to the shop the logout gets no answer.
                assertEquals(false, useCase.logout().isSuccessful())
            }
        }
    }

    /** The menu never reports to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // Gets the JVM's Unsafe singleton through its private static field.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // The FirebaseCrashlytics instance is created with no constructor call, so every field
        // holds its default.
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
