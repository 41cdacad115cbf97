/*
 * Sealed base for message-and-button prompts. The title and head image default to -1.
 */
package dialog

import app.resources.ResourceIds

/**
 * The title comes before the head image here, but DialogType takes the image first.
 * DefaultPromptDialog uses every default.
 */
public sealed class PromptDialogBase(
    headAnimationResId: Int = -1,
    titleStringResId: Int = -1,
    headImageResId: Int = -1,
    messageStringResId: Int = ResourceIds.DialogResources.promptDialogMessage,
    primaryButtonStringResId: Int = ResourceIds.DialogResources.promptDialogPrimaryButton
): DialogType(
    headImageResId,
    headAnimationResId,
    titleStringResId,
    messageStringResId,
    primaryButtonStringResId
)
