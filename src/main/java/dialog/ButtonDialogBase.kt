/*
 * Sealed base that hands its resource ids to DialogType. Every subclass gets the same fixed head
 * image. Only classes in this package and module can extend it.
 */
package dialog

import app.resources.ResourceIds

/**
 * The head image is not a parameter, so it is always buttonDialogHeadImage. The switch is passed
 * by name, so DialogType's sixth positional slot stays at its default.
 */
public sealed class ButtonDialogBase(
    headAnimationResId: Int = -1,
    titleStringResId: Int = ResourceIds.DialogResources.buttonDialogTitle,
    messageStringResId: Int = ResourceIds.DialogResources.buttonDialogMessage,
    primaryButtonStringResId: Int = ResourceIds.DialogResources.buttonDialogPrimaryButton,
    switchStringResId: Int = -1
) : DialogType(
    ResourceIds.Defaults.buttonDialogHeadImage,
    headAnimationResId,
    titleStringResId,
    messageStringResId,
    primaryButtonStringResId,
    switchResId = switchStringResId
)
