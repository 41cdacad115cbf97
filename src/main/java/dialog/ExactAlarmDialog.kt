package dialog

import app.ui.R

/**
 * Asks for the exact alarm permission that reminders need; its switch stops the hint from showing
 * again.
 */
object ExactAlarmDialog : SwitchDialogBase(
    titleStringResId = R.string.exact_alarm_dialog_title,
    messageStringResId = R.string.exact_alarm_dialog_message,
    primaryButtonStringResId = R.string.exact_alarm_dialog_button,
)
