/*
 * Enum of three possible outcomes a dialog can report.
 */
package dialog

enum class DialogResult {
    DISMISS,

    CANCEL,

    NONE
}
