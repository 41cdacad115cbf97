/*
 * Display lengths for floating messages, converted to milliseconds; STICKY's 0 turns off the timed
 * dismissal.
 */
package app.message2

enum class MessageDuration {
    LONG,
    SHORT,
    STICKY
}

fun MessageDuration.toDurationMillis() : Long {
    return when(this) {
        MessageDuration.LONG -> 5000
        MessageDuration.SHORT -> 2000
        MessageDuration.STICKY -> 0
    }
}
