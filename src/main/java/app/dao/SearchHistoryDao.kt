/*
 * Stores search terms in Room, listed newest first by createdAt, with counts and per-term or full
 * deletion.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.SearchHistoryEntity

@Dao
abstract class SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSearchHistory(searchHistoryEntity: SearchHistoryEntity): Long

    @get:Query("SELECT * FROM search_history_table ORDER BY createdAt DESC")
    abstract val allSearchHistory: List<SearchHistoryEntity>

    @get:Query("SELECT COUNT(*) FROM search_history_table")
    abstract val searchHistoryCount: Int

    /**
     * Removes every row with exactly this term and returns how many went, 0 if none.
     */
    @Query("DELETE FROM search_history_table WHERE searchTerm = :searchTerm")
    abstract fun deleteSearchTerm(searchTerm: String): Int

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM search_history_table")
    abstract fun deleteAllSearchHistory(): Int
}
