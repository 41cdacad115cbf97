package dialog

/**
 * Dialog with a head image, a title, a message and a single button.
 */
object DefaultButtonDialog : ButtonDialogBase()
