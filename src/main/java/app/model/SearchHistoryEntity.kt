/*
 * Room row holding one search term; an id of 0 lets Room assign the key on insert.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "search_history_table"
)
data class SearchHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val searchTerm: String,
)
