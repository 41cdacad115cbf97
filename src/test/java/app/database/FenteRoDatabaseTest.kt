/*
 * Saves a variant with two selected option ids through the availability DAO and reads both back.
 * It then deletes entries older than a cutoff and checks that the variant and its option rows are
 * gone.
 */
package app.database

import androidx.test.core.app.ApplicationProvider
import app.model.SelectedOptionIdEntity
import app.model.VariantEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FenteRoDatabaseTest {

    @Test
    fun variantWithOptionsRoundTripsAndOldVariantsCascade() = runBlocking {
        val database = createFenteRoDatabase(ApplicationProvider.getApplicationContext())
        val dao = database.getAvailabilityDao()
        // The trailing 1_000L sits just below the 1_001L cutoff used further down, and that cutoff
        // removes this variant.
        val variant = VariantEntity("p1", "erp-1", "4000000000001", "https://img/p1.png", "size", "42", 1_000L)
        dao.saveVariantWithOptions(variant, listOf(SelectedOptionIdEntity(7, "p1"), SelectedOptionIdEntity(8, "p1")))

        val stored = dao.getProductVariantById("p1")!!
        assertEquals(variant, stored.variant)
        // Sorted so the check does not depend on the order in which the DAO returns option rows.
        assertEquals(listOf(7L, 8L), stored.selectedOptionIds.map { it.id }.sorted())

        // Strictly older variants go, and their option rows go with them (foreign key cascade).
        dao.deleteOldEntries(1_001L)
        assertNull(dao.getProductVariantById("p1"))
        // Counts the option rows with raw SQL, since once the variant is deleted the DAO no longer
        // reaches them.
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM selected_option_id").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        database.close()
    }
}
