/*
 * Room row mapping each String productId, its primary key, to a single Long id.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "selected_option_ids")
data class SelectedOptionIdEntity(
    val id: Long,
    @PrimaryKey val productId: String
)
