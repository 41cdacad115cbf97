/*
 * Sealed base giving DialogType a title, message, primary button and switchLabel switch. The head
 * image and animation default to -1.
 */
package dialog

import app.resources.ResourceIds

/**
 * Animation comes before the head image in this list, but DialogType takes the image first. The
 * call reorders them, so changing the order here needs care.
 */
public sealed class HeadDialogBase(
    headAnimationResId: Int = -1,
    headImageResId : Int = -1,
    titleStringResId: Int = ResourceIds.DialogResources.headDialogTitle,
    messageStringResId: Int = ResourceIds.DialogResources.headDialogMessage,
    primaryButtonStringResId: Int = ResourceIds.DialogResources.headDialogPrimaryButton,
    switchStringResId : Int = ResourceIds.DialogResources.switchLabel
) : DialogType(
    headImageResId,
    headAnimationResId,
    titleStringResId,
    messageStringResId,
    primaryButtonStringResId,
    switchResId = switchStringResId
)
