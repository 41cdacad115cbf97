/*
 * Sealed base that passes all six ids by position. The sixth, the secondary button, comes only
 * from this base.
 */
package dialog

import app.resources.ResourceIds

/**
 * Both buttons default to -1. DualButtonDialog sets both. SecondaryButtonDialog sets only the
 * primary, giving it the secondaryDialogButton string.
 */
public sealed class SecondaryDialogBase(
    headImageResId: Int = ResourceIds.Defaults.secondaryDialogHeadImage,
    headAnimationResId: Int = -1,
    titleStringResId: Int = ResourceIds.DialogResources.secondaryDialogTitle,
    messageStringResId: Int = ResourceIds.DialogResources.secondaryDialogMessage,
    primaryButtonStringResId: Int = -1,
    secondaryButtonStringResId: Int = -1
) : DialogType(
    headImageResId,
    headAnimationResId,
    titleStringResId,
    messageStringResId,
    primaryButtonStringResId,
    secondaryButtonStringResId
)
