/*
 * Holds one page of a flyer, keyed by a string id and tied to its Flyer by an indexed flyerId, so
 * the page is deleted along with that flyer. page is the number getPagesForFlyer sorts by.
 */
package flyer

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "FlyerPage",
    foreignKeys = arrayOf(
        ForeignKey(
            entity = FlyerEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("flyerId"),
            onDelete = ForeignKey.CASCADE
        )
    ),
    indices = arrayOf(
        Index("flyerId")
    )
)
data class FlyerPageEntity(
    @PrimaryKey
    var id: String,
    val flyerId: String,
    val page: Int,
    val filePath: String,
    val imageUrl: String,
    val thumbnailUrl: String,
    val zoomImageUrl: String,
    val isDownloaded: Boolean
)
