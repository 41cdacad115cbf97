/*
 * Links a product id to a flyer page and to its flyer, and the row is deleted when either the page
 * or the flyer is. All three link columns are indexed for lookups by page, flyer or product. id
 * has no autoGenerate, so a row built without one gets key 0.
 */
package flyer

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "FlyerPageProduct",
    foreignKeys = arrayOf(
        ForeignKey(
            entity = FlyerPageEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("flyerPageId"),
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = FlyerEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("flyerId"),
            onDelete = ForeignKey.CASCADE
        )
    ),
    indices = arrayOf(
        Index("flyerPageId"),
        Index("flyerId"),
        Index("productId")
    )
)
data class FlyerPageProductEntity(
    @PrimaryKey
    var id: Long = 0,
    val flyerPageId: String,
    val flyerId: String,
    val productId: Long
)
