/*
 * Room row for a search query with its data path and campaign id; every field has a default.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "search_query_table",
)
data class SearchQueryEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val query: String = "",
    val dataPath: String = "",
    val campaignId: String = "",
)
