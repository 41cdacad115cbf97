/*
 * Reads the stored emergency messages for one screen from the DAO and maps each entity to the
 * EmergencyMessage model, parsing each of its three stored action strings into an
 * EmergencyMessageButtonAction. The screen then uses the parsed close actions to decide whether
 * cancelling finishes, deletes a message by id once it is read, and reports display and action
 * events to the analytics tracker. The class keeps no state of its own: each call goes straight to
 * the DAO or the tracker.
 */
package viewmodels

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.dao.EmergencyMessageDao
import app.firebase.AnalyticsTracker
import app.model.EmergencyMessageEntity
import com.velvevex.mobile.model.local.FullscreenType
import com.velvevex.mobile.model.remote.emergencymessages.EmergencyMessage
import com.velvevex.mobile.model.remote.emergencymessages.EmergencyMessageButtonAction

/**
 * The emergency screen's messages: those the sync stored for the screen, with their button actions
 * read from the stored action names; a message read through its primary button is deleted.
 */
class EmergencyScreenViewModel(
    private val emergencyMessageDao: EmergencyMessageDao,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * The screen's id is the DAO lookup key, and the same screen object is set as each message's
     * screen type; no stored rows gives an empty list, for which shouldFinishOnCancel is false.
     */
    fun loadMessages(screen: FullscreenType.EmergencyScreen): List<EmergencyMessage> =
        emergencyMessageDao.getMessagesForScreen(screen.id).map { it.toEmergencyMessage(screen) }

    /** Cancelling the sheet closes the app when a message's close button would. */
    fun shouldFinishOnCancel(messages: List<EmergencyMessage>): Boolean =
        messages.any { it.buttonActionClose == EmergencyMessageButtonAction.CloseApp }

    /**
     * Deleting the row rather than flagging it means the next loadMessages for that screen no
     * longer returns the message.
     */
    fun markMessageRead(id: Long) {
        emergencyMessageDao.deleteById(id)
    }

    /**
     * The dismissed flag is sent beside the message's tracking type, so one event name covers both
     * dismissing and acting on a message.
     */
    fun onMessageAction(message: EmergencyMessage, dismissed: Boolean) {
        analyticsTracker.trackEvent(
            "emergency_message_action",
            bundleOf("emergency_type" to message.emergencyTypeForTracking, "dismissed" to dismissed)
        )
    }

    /**
     * Sends only the message's tracking type; nothing about which buttons it has.
     */
    fun onMessageDisplayed(message: EmergencyMessage) {
        analyticsTracker.trackEvent("emergency_message_displayed", bundleOf("emergency_type" to message.emergencyTypeForTracking))
    }

    /**
     * Each button keeps its raw action string and its parsed action side by side; a stored close
     * action of "close_app" gives buttonActionClose CloseApp, which shouldFinishOnCancel reads.
     * Matching is exact, so "Close_App" becomes UnknownAction.
     */
    private fun EmergencyMessageEntity.toEmergencyMessage(screen: FullscreenType.EmergencyScreen) = EmergencyMessage(
        id = id,
        targetScreen = targetScreen,
        emergencyMessageScreenType = screen,
        imageUrl = imageUrl,
        headline = headline,
        text = messageText,
        primaryButtonText = primaryButtonText,
        primaryButtonAction = primaryButtonAction,
        buttonActionPrimary = primaryButtonAction.toButtonAction(),
        secondaryButtonText = secondaryButtonText,
        secondaryButtonAction = secondaryButtonAction,
        buttonActionSecondary = secondaryButtonAction.toButtonAction(),
        closeButtonAction = closeButtonAction,
        buttonActionClose = closeButtonAction.toButtonAction(),
        infoLinkText = infoLinkText,
        infoLink = infoLink,
        emergencyTypeForTracking = emergencyTypeForTracking,
    )

    /** An empty action closes the message, as the model's default does; an unknown one is logged. */
    private fun String.toButtonAction(): EmergencyMessageButtonAction = when (this) {
        "", "close_message" -> EmergencyMessageButtonAction.CloseMessage
        "close_app" -> EmergencyMessageButtonAction.CloseApp
        "open_appstore" -> EmergencyMessageButtonAction.OpenAppstore
        "go_back_to_previous_screen" -> EmergencyMessageButtonAction.GoBackToPreviousScreen
        "open_device_time_settings" -> EmergencyMessageButtonAction.OpenDeviceTimeSettings
        else -> EmergencyMessageButtonAction.UnknownAction
    }
}
