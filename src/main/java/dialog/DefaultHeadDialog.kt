package dialog

/**
 * Dialog with a title, a message, a primary button and a switch, using the
 * default resources of [HeadDialogBase].
 */
public object DefaultHeadDialog : HeadDialogBase()
