/*
 * Sealed base with switch-dialog title, message and primary button strings. It shares switchLabel
 * with HeadDialogBase.
 */
package dialog

import app.resources.ResourceIds

/**
 * The animation comes before the head image here, and the call swaps them for DialogType. The
 * switch is named, so the secondary slot keeps its default.
 */
public sealed class SwitchDialogBase(
    headAnimationResId: Int = -1,
    headImageResId: Int = -1,
    titleStringResId: Int = ResourceIds.DialogResources.switchDialogTitle,
    messageStringResId: Int = ResourceIds.DialogResources.switchDialogMessage,
    primaryButtonStringResId: Int = ResourceIds.DialogResources.switchDialogPrimaryButton,
    switchStringResId : Int = ResourceIds.DialogResources.switchLabel
) : DialogType(
    headImageResId,
    headAnimationResId,
    titleStringResId,
    messageStringResId,
    primaryButtonStringResId,
    switchResId = switchStringResId
)
