/*
 * Holds one emergency message: target screen, image, texts, primary, secondary and close buttons
 * with their actions, an info link and tracking data, with raw strings kept beside typed values.
 */
package com.velvevex.mobile.model.remote.emergencymessages

import com.velvevex.mobile.model.local.FullscreenType

/**
 * All properties have defaults, so an empty message targets Welcome, every button uses
 * CloseMessage, and tracking is Unknown.
 */
data class EmergencyMessage(
    val id: Long = 0,
    val targetScreen: String = "",
    val emergencyMessageScreenType: FullscreenType.EmergencyScreen = FullscreenType.EmergencyScreen.Welcome, //emergency_welcome_screen, emergency_checkout_screen, ...
    val imageUrl: String = "",
    val headline: String = "",
    val text: String = "",
    val primaryButtonText: String = "",
    val primaryButtonAction: String = "",
    val buttonActionPrimary: EmergencyMessageButtonAction = EmergencyMessageButtonAction.CloseMessage,
    val secondaryButtonText: String = "",
    val secondaryButtonAction: String = "",
    val buttonActionSecondary: EmergencyMessageButtonAction = EmergencyMessageButtonAction.CloseMessage,
    val closeButtonAction: String = "",
    val buttonActionClose: EmergencyMessageButtonAction = EmergencyMessageButtonAction.CloseMessage,
    val infoLinkText: String = "",
    val infoLink: String = "",
    val emergencyTypeForTracking: String = "",
    val trackingType: EmergencyMessageType = EmergencyMessageType.Unknown
)
