package dialog

/**
 * Dialog with a message and a primary button.
 */
public object DefaultPromptDialog : PromptDialogBase()
