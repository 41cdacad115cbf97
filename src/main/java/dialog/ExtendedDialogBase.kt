/*
 * Sealed base that passes every DialogType slot except the secondary button. The message and
 * primary button default to the image-head dialog strings.
 */
package dialog

import app.resources.ResourceIds

/**
 * The -1 defaults let AnimatedHeadDialog set only its head image and message and keep this primary
 * button.
 */
public sealed class ExtendedDialogBase(
    headImageResId: Int = -1,
    headAnimationResId: Int = -1,
    titleStringResId: Int = -1,
    messageStringResId: Int = ResourceIds.DialogResources.imageHeadDialogMessage,
    primaryButtonStringResId: Int = ResourceIds.DialogResources.imageHeadDialogPrimaryButton,
    switchStringResId: Int = -1
) : DialogType(
    headImageResId,
    headAnimationResId,
    titleStringResId,
    messageStringResId,
    primaryButtonStringResId,
    switchResId = switchStringResId
)
