package app.message2

/**
 * Milliseconds. 0 disables the timeout and shows a close button.
 */
fun MessageDuration.toDurationMillis() : Long {
    return when(this) {
        MessageDuration.LONG -> 5000
        MessageDuration.SHORT -> 2000
        MessageDuration.STICKY -> 0
    }
}
