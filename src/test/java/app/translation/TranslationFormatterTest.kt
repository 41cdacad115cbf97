package app.translation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import com.velvevex.mobile.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Translations synced from the backend replace the bundled strings; keys it lacks fall back. */
@RunWith(RobolectricTestRunner::class)
class TranslationFormatterTest {

    @Test
    fun syncedKeysAreTranslatedAndMissingKeysFallBackToTheBundledString() = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend ->
            TranslationFixture(context, backend).use { fixture ->
                val configManager = fixture.configManager
                configManager.updateLocalConfig(Preference.CountryCode("DE"))
                configManager.updateLocalConfig(Preference.LanguageCode("de"))
                val formatter = fixture.formatter

                formatter.loadTranslations()

                assertEquals("Wonach suchst du?", formatter.getTranslatedString(R.string.search_hint))
                assertEquals("Wonach suchst du?", formatter.getStringByKey("search_hint"))
                // The backend has no translation for this key: the bundled string is shown.
                assertEquals("Add to cart", formatter.getTranslatedString(R.string.addToCart, 3))
                // A key the app does not know gives "".
                assertEquals("", formatter.getStringByKey("no_such_key"))
            }
        }
    }
}
