package app.message2

/**
 * Mapped to milliseconds by toDurationMillis. STICKY is never auto-dismissed.
 */
enum class MessageDuration {
    LONG,
    SHORT,
    STICKY
}
