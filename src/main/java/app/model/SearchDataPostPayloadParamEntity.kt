/*
 * Room row for one key-value search parameter carrying a searchQueryId; an id of 0 lets Room
 * assign the key.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "search_data_post_payload_param_table",
)
data class SearchDataPostPayloadParamEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val key: String = "",
    val value: String = "",
    val searchQueryId: Long = 0,
)
