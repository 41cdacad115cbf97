/*
 * Room row for a cart message; equal message and countryCode pairs produce the same default key.
 */
package app.model

import androidx.room.Entity

@Entity(primaryKeys = ["id"])
data class CartMessageEntity(
    val countryCode: String,
    val message: String,
    val type: MessageType,
    val id: Int = (message + countryCode).hashCode(),
)
