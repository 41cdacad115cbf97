/*
 * Room row for one past location search: query text, coordinates, country code and a numeric
 * timestamp.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "location_search_history_table",
)
data class LocationSearchHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val countryCode: String,
    val searchQuery: String,
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long
)
