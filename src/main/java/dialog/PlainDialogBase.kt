/*
 * Sealed base with a fixed plainDialogHeadImage. The title, message and primary button default to
 * the plain dialog strings.
 */
package dialog

import app.resources.ResourceIds

/**
 * No switch is passed, and PlainDialog uses every default unchanged.
 */
sealed class PlainDialogBase(
    headAnimationResId: Int = -1,
    titleStringResId: Int = ResourceIds.DialogResources.plainDialogTitle,
    messageStringResId: Int = ResourceIds.DialogResources.plainDialogMessage,
    primaryButtonStringResId: Int = ResourceIds.DialogResources.plainDialogPrimaryButton
) : DialogType(
    ResourceIds.Defaults.plainDialogHeadImage,
    headAnimationResId,
    titleStringResId,
    messageStringResId,
    primaryButtonStringResId
)
