/*
 * Room row for a product the user viewed, with display fields and a country code.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import java.util.Date

/**
 * One row per productId; lastSeenDate defaults to the time the object is built.
 */
@Entity(tableName = "last_seen_products_table")
data class LastSeenProductEntity(
    @PrimaryKey
    val productId: Long,
    val countryCode: String,
    var lastSeenDate: Date = Calendar.getInstance().time,
    val title: String,
    val imageUrl: String,
    val shareUrl: String,
    val campaignTitle: String,
    val brandName: String,
    val isAvailableOnline: Boolean = false,
)
