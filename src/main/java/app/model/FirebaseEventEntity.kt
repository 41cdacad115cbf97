/*
 * Room row for a named, timestamped event; param rows point at its id.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FirebaseEventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val timestamp: Long
)
