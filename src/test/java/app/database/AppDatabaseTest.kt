/*
 * Checks the app database's config store. It checks a global value and a value kept for the
 * current country. It also checks that the per-country value is no longer found once the global
 * country code changes.
 */
package app.database

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun configValuesAreKeptPerCountryAndGlobally() = runBlocking(Dispatchers.IO) {
        val database = createAppDatabase(ApplicationProvider.getApplicationContext())
        val configStore = database.getConfigStore()
        configStore.setGlobalConfig("COUNTRY_CODE", "DE")
        // Kept per country, so this value belongs to DE, the country set just above.
        configStore.setCountryConfig("MY_STORE", "42", false)

        assertEquals("DE", configStore.getConfigValue("COUNTRY_CODE"))
        assertEquals("42", configStore.observeConfigValue("MY_STORE").first())
        // Only the global entry is listed here, so the DE-only value is not part of what
        // observeAllConfigs gives.
        assertEquals(listOf("COUNTRY_CODE"), configStore.observeAllConfigs().first().map { it.id })

        // Another country does not see the value stored for DE.
        configStore.setGlobalConfig("COUNTRY_CODE", "ES")
        assertNull(configStore.getAllConfigs().first().find { it.id == "MY_STORE" })
        database.close()
    }
}
