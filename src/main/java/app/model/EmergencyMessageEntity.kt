/*
 * Room row describing an emergency message: its target screen, image, headline and text, two
 * labelled button actions, a close action and an info link.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column defaults to an empty string and id to 0, so a bare constructor call gives a blank
 * row that Room keys on insert.
 */
@Entity
data class EmergencyMessageEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var targetScreen: String = "",
    var imageUrl: String = "",
    var headline: String = "",
    var messageText: String = "",
    var primaryButtonText: String = "",
    var primaryButtonAction: String = "",
    var secondaryButtonText: String = "",
    var secondaryButtonAction: String = "",
    var closeButtonAction: String = "",
    var infoLinkText: String = "",
    var infoLink: String = "",
    var emergencyTypeForTracking: String = "",
)
