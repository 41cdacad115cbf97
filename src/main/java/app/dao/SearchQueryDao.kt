/*
 * Keeps the current search in Room as one query row plus its payload parameter rows;
 * saveSearchQuery replaces any earlier query, and the live and direct getters read back the newest
 * row as a SearchDataPostPayload.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model.SearchDataPostPayload
import app.model.SearchDataPostPayloadParamEntity
import app.model.SearchQueryEntity
import com.velvevex.mobile.model.remote.search.DataPostPayload

@Dao
interface SearchQueryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchQuery(searchQueryEntity: SearchQueryEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchParam(searchDataPostPayloadParamEntity: SearchDataPostPayloadParamEntity?)

    /**
     * Picks the row with the highest id; LiveData re-emits when the table changes.
     */
    @Transaction
    @Query("SELECT * FROM search_query_table ORDER BY id DESC LIMIT 1")
    fun getSearchQueryLive(): LiveData<SearchDataPostPayload?>?

    @Transaction
    @Query("SELECT * FROM search_query_table ORDER BY id DESC LIMIT 1")
    fun getCurrentSearchQuery(): SearchDataPostPayload?

    @Query("SELECT COUNT(*) FROM search_query_table")
    fun getSearchQueryCount(): Int

    @Query("DELETE FROM search_query_table")
    fun deleteAllSearchQueries(): Int

    @Transaction
    fun saveSearchQuery(query: String, dataPath: String, dataPostPayload: DataPostPayload?) {
        // Clearing first leaves only the query inserted below in the table.
        deleteAllSearchQueries()
        // queryId is the new row id.
        val queryId = insertSearchQuery(SearchQueryEntity(query = query, dataPath = dataPath))
        // With a null payload only the query row is written; otherwise each param becomes a row
        // pointing at queryId.
        dataPostPayload?.let { payload ->
            payload.params.forEach {
                insertSearchParam(
                    SearchDataPostPayloadParamEntity(
                        key = it.key,
                        value = it.value,
                        searchQueryId = queryId
                    )
                )
            }
        }
    }
}
