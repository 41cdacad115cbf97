/*
 * Two-state flag: IDLE means no send is running, SENDING means one is.
 */
package app.status

enum class SendStatus {
    IDLE,
    SENDING
}
