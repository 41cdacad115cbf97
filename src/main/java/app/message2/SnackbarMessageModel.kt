/*
 * Holds the data for one snackbar message and derives its text colour and background from the
 * message type. Equality, hashing and toString cover the type, duration, message and icon but not
 * the two derived values, which depend only on the type.
 */
package app.message2

import designsystem.Palette

class SnackbarMessageModel(
    private val messageType: MessageType = MessageType.SUCCESS,
    val duration: Int = DEFAULT_DURATION,
    val message: String = "",
    val iconResId: Int = -1
) {
    val colorResId: Int = when (messageType) {
        MessageType.ERROR -> Palette.errorColor
        MessageType.WARNING -> Palette.warningColor
        MessageType.INFO -> Palette.infoColor
        MessageType.SUCCESS -> Palette.successColor
        MessageType.HINT -> Palette.hintColor
    }

    /**
     * Only ERROR, WARNING and SUCCESS get their own background, so INFO and HINT share
     * defaultBackground even though each has its own text colour above.
     */
    val backgroundResId: Int = when (messageType) {
        MessageType.ERROR -> Palette.errorBackground
        MessageType.WARNING -> Palette.warningBackground
        MessageType.SUCCESS -> Palette.successBackground
        else -> Palette.defaultBackground
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnackbarMessageModel) return false
        if (messageType != other.messageType) return false
        if (duration != other.duration) return false
        if (message != other.message) return false
        if (iconResId != other.iconResId) return false
        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal models hash equal.
     */
    override fun hashCode(): Int {
        var result = messageType.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + iconResId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AcmeSnackbarMessageModel(acmeMessageType=$messageType, duration=$duration, message=$message, iconResId=$iconResId)"
    }

    companion object {
        const val DEFAULT_DURATION = 0
    }
}
