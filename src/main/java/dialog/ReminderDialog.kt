package dialog

import app.ui.R

/**
 * Hint shown before a product reminder is set; its switch stops the hint from showing again.
 */
object ReminderDialog : SwitchDialogBase(
    titleStringResId = R.string.reminder_dialog_title,
    messageStringResId = R.string.reminder_dialog_message,
    primaryButtonStringResId = R.string.reminder_dialog_button,
)
