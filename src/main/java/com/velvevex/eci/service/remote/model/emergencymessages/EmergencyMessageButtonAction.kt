/*
 * Closed set of button actions, each a stateless singleton, so a when over them can be exhaustive
 * without else.
 */
package com.velvevex.eci.service.remote.model.emergencymessages

sealed class EmergencyMessageButtonAction {
    object CloseMessage : EmergencyMessageButtonAction()
    object CloseApp : EmergencyMessageButtonAction()
    object OpenAppstore : EmergencyMessageButtonAction()
    object GoBackToPreviousScreen : EmergencyMessageButtonAction()
    object UnknownAction : EmergencyMessageButtonAction()
}
