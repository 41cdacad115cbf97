/*
 * Carries one message to show: its type, title, text and display duration. With no arguments it is
 * an empty info message of short duration.
 */
package app.message

import app.message2.MessageDuration
import app.message2.MessageType

data class ShowMessageEvent(
    val messageType: MessageType = MessageType.INFO,
    val title: String = "",
    val message: String = "",
    val duration: MessageDuration = MessageDuration.SHORT,
) {
    override fun toString(): String {
        return "OnShowLidlMessageEvent(" +
                "messageType=$messageType, " +
                "title=$title, " +
                "message=$message, " +
                "duration=$duration" +
                ")"
    }
}
