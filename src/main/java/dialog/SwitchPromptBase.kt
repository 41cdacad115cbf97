/*
 * Sealed base that reuses PlainDialogBase's head image, title, message and button defaults. It
 * adds a switch labelled switchPromptSwitch.
 */
package dialog

import app.resources.ResourceIds

/**
 * The head image is fixed and not a parameter. So DefaultSwitchPrompt, which passes nothing, shows
 * plainDialogHeadImage with the plain dialog strings and this switch.
 */
sealed class SwitchPromptBase(
    headAnimationResId: Int = -1,
    titleStringResId: Int = ResourceIds.DialogResources.plainDialogTitle,
    messageStringResId: Int = ResourceIds.DialogResources.plainDialogMessage,
    primaryButtonStringResId: Int = ResourceIds.DialogResources.plainDialogPrimaryButton,
    switchStringResId: Int = ResourceIds.DialogResources.switchPromptSwitch
) : DialogType(
    ResourceIds.Defaults.plainDialogHeadImage,
    headAnimationResId,
    titleStringResId,
    messageStringResId,
    primaryButtonStringResId,
    switchResId = switchStringResId
)
