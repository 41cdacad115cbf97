package dialog

/**
 * Dialog with a head image, a title, a message and a primary button.
 */
object PlainDialog : PlainDialogBase()
