/*
 * Closed set of singleton actions an emergency message button can carry, from closing the message
 * or app to opening the app store or device time settings.
 */
package com.velvevex.mobile.model.remote.emergencymessages

sealed class EmergencyMessageButtonAction {
    object CloseMessage : EmergencyMessageButtonAction()
    object CloseApp : EmergencyMessageButtonAction()
    object OpenAppstore : EmergencyMessageButtonAction()
    object GoBackToPreviousScreen : EmergencyMessageButtonAction()
    object OpenDeviceTimeSettings : EmergencyMessageButtonAction()
    object UnknownAction : EmergencyMessageButtonAction()
}
