/*
 * Severity levels held in the type field of CartMessageEntity.
 */
package app.model

enum class MessageType {
    INFO, WARNING, ERROR
}
