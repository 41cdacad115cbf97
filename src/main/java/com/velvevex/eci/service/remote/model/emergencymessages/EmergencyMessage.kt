/*
 * Holds one emergency message: its target screen, fullscreen type, image, headline, text, info
 * link and three buttons, each with a raw action string beside a typed action.
 */
package com.velvevex.eci.service.remote.model.emergencymessages

import com.velvevex.mobile.model.local.FullscreenType

/**
 * Every parameter has a default, so a bare instance has empty strings, the Welcome screen type,
 * CloseMessage for all three buttons and the Unknown tracking type.
 */
data class EmergencyMessage(
    val targetScreen: String = "",
    val emergencyMessageScreenType: FullscreenType.EmergencyScreen = FullscreenType.EmergencyScreen.Welcome,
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
