/*
 * Caches product variants and their selected option ids in Room through suspend calls, with
 * age-based pruning by created_at and lookup by id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model.SelectedOptionIdEntity
import app.model.FenteRoVariant
import app.model.VariantEntity

@Dao
interface ProductVariantDao {
    /**
     * Runs both inserts in one transaction, so the variant and its option rows are committed
     * together or not at all.
     */
    @Transaction
    suspend fun saveVariantWithOptions(variant: VariantEntity, selectedOptionIds: List<SelectedOptionIdEntity>) {
        saveVariant(variant)
        saveSelectedOptions(selectedOptionIds)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveVariant(variant: VariantEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSelectedOptions(selectedOptionIds: List<SelectedOptionIdEntity>)

    /**
     * Inclusive cutoff.
     */
    @Query("DELETE FROM variants WHERE created_at <= :twoWeeksBefore")
    suspend fun deleteOldEntries(twoWeeksBefore: Long)

    @Query("SELECT * FROM variants where id = :productId")
    suspend fun getProductVariantById(productId: String) : FenteRoVariant?
}
