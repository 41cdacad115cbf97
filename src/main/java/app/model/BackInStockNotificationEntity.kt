/*
 * Room row for one back-in-stock notification; an id of 0 lets Room assign a key on insert.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BackInStockNotificationEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val countryCode: String,
    val erpNumber: String,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val creationDate: Long
)
