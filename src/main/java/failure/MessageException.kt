package failure

/**
 * A failed step of the remote-config set-up (installations, settings, defaults, fetch), carrying
 * the message of the step that failed.
 */
class MessageException(message: String) : Exception(message)
