package dialog

/**
 * Dialog with a head image, a title, a message, a primary button and a switch.
 */
object DefaultSwitchPrompt : SwitchPromptBase()
