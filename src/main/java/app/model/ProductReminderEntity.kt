/*
 * Room row for a scheduled product reminder; an id of 0 lets Room assign the key on insert, and
 * reminderTime can be changed.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "product_reminders_table"
)
data class ProductReminderEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val productId: Long,
    val productName: String,
    val productImageUrl: String,
    val availabilityDate: String,
    var reminderTime: Long,
    val countryCode: String
)
