/*
 * Checks the dynamic shortcuts in two ways. The first test calls AppShortcutManager directly, with
 * Germany set, on the backend stub. The second runs the application's real start under
 * RobolectricMobileApplication, where the shortcuts are synced without a direct call, and then
 * follows the flyer shortcut back into the app. Koin is stopped after each test, so the global
 * context one test starts does not carry into the next.
 */
package app.shortcut

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.testing.awaitValue
import app.testing.ignoreFirebaseSessionsFailures
import app.testing.startMainActivity
import app.translation.TranslationFixture
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.RobolectricMobileApplication
import com.velvevex.mobile.app.launcher.ui.activity.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The dynamic shortcuts after a sync: without the online shop only the shopping list and the
 * flyers, each opening the launcher at its appFunction. The program's start syncs them, and the flyer
 * shortcut, opened through the launcher, shows the flyers.
 */
@RunWith(RobolectricTestRunner::class)
class AppShortcutManagerTest {

    @Test
    fun withoutTheOnlineShopTheShoppingListAndFlyerShortcutsArePushed() = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend ->
            TranslationFixture(context, backend).use { fixture ->
                fixture.configManager.updateLocalConfig(Preference.CountryCode("DE"))
                val manager = AppShortcutManager(context, fixture.formatter, fixture.configManager)
                // This precondition makes sure the true asserted at the end comes from
                // refreshShortcuts.
                assertFalse(manager.hasDynamicShortcuts())

                manager.refreshShortcuts()

                // The shortcuts are keyed by id, so both the id set and single shortcuts can be
                // checked; if an id appeared twice, only the last shortcut with it would be kept.
                val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context).associateBy { it.id }
                // Exactly two ids are expected, so any extra shortcut, such as one for the online
                // shop, adds a key and fails this check.
                assertEquals(setOf("shoppinglist", "flyer"), shortcuts.keys)
                assertEquals("Shopping list", shortcuts.getValue("shoppinglist").shortLabel.toString())
                assertEquals(
                    "example-app://?appFunction=flyer&fromShortcut=true",
                    shortcuts.getValue("flyer").intent.data.toString(),
                )
                assertTrue(manager.hasDynamicShortcuts())
            }
        }
    }

    @Test
    @Config(application = RobolectricMobileApplication::class)
    fun afterTheStartsSyncTheFlyerShortcutOpensTheFlyersThroughTheLauncher() {
        // This is called before startMainActivity, whose activity lifecycle is what starts the
        // session client.
        ignoreFirebaseSessionsFailures()
        BackendServer.start(8765).use {
            val context = ApplicationProvider.getApplicationContext<Context>()
            startMainActivity()
            // awaitValue idles the main looper and retries until the start's sync has pushed a
            // shortcut with the id flyer. It throws if the sync runs out of tries.
            val flyer = awaitValue { ShortcutManagerCompat.getDynamicShortcuts(context).firstOrNull { it.id == "flyer" } }
            // resolveActivity with flags 0 shows that the shortcut's intent resolves to the
            // launcher, not directly to MainActivity.
            assertEquals(LauncherActivity::class.java.name, context.packageManager.resolveActivity(flyer.intent, 0)!!.activityInfo.name)

            // The launcher runs with the shortcut's intent, and the MainActivity it hands on to is
            // returned.
            val main = startMainActivity(flyer.intent)

            // The test passes only once the navigator's current destination is the flyer overview;
            // otherwise awaitValue throws.
            awaitValue { main.getNavigator().currentDestination?.takeIf { it.id == R.id.flyerOverviewFragment } }
        }
    }

    @After
    fun tearDown() = stopKoin()
}
