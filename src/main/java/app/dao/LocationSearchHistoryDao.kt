/*
 * Stores location searches in Room and streams them newest first as a Flow; history is cleared per
 * country code.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.LocationSearchHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LocationSearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocationSearch(locationSearchHistoryEntity: LocationSearchHistoryEntity): Long

    @Query("SELECT * FROM location_search_history_table ORDER BY id DESC")
    fun getLocationSearchHistory(): Flow<List<LocationSearchHistoryEntity>>

    /**
     * A null countryCode deletes nothing, since SQL "= NULL" never matches.
     */
    @Query("DELETE FROM location_search_history_table WHERE countryCode = :countryCode")
    fun clearLocationHistory(countryCode: String?)
}
