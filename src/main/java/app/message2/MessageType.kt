/*
 * Kinds of floating message, used to pick the text and background colors and the hint font.
 */
package app.message2

enum class MessageType {
    ERROR,
    WARNING,
    INFO,
    SUCCESS,
    HINT
}
