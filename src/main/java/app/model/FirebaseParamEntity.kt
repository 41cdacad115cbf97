/*
 * Room row storing one name and value parameter belonging to an event through eventId.
 */
package app.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting an event also deletes its params, and indexing eventId avoids scanning this table on
 * that delete and on the bundle lookup.
 */
@Entity(
    tableName = "FirebaseParamEntity",
    foreignKeys = [
        ForeignKey(
            entity = FirebaseEventEntity::class,
            parentColumns = ["id"],
            childColumns = ["eventId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["eventId"])
    ]
)
data class FirebaseParamEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val eventId: Long,
    val name: String,
    val value: String
)
