package product.reminder.state

/** What the reminder list shows. */
enum class ReminderState {
    LOADING,
    READY,
    EDIT,
    EMPTY,
    REQUEST_ERROR,
    NOTIFICATION_PERMISSION_DISABLED,
}
