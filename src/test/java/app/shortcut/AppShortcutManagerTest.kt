package app.shortcut

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.translation.TranslationFixture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * The dynamic shortcuts after a sync: without the online shop only the shopping list and the
 * flyers, each opening the launcher at its appFunction.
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
                assertFalse(manager.hasDynamicShortcuts())

                manager.refreshShortcuts()

                val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context).associateBy { it.id }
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
}
