package dialog

/**
 * Defaults for a switch dialog: a title, a message, a primary button and a switch.
 */
object DefaultSwitchDialog : SwitchDialogBase()
