/*
 * Sealed base with no switch or secondary button. Every id defaults to -1.
 */
package dialog

/**
 * ExtraInfoDialog passes a title of -1 explicitly, which equals the default.
 */
public sealed class InfoDialogBase(
    headAnimationResId: Int = -1,
    titleStringResId: Int = -1,
    headImageResId: Int = -1,
    messageStringResId: Int = -1,
    primaryButtonStringResId: Int = -1
) : DialogType(
    headImageResId,
    headAnimationResId,
    titleStringResId,
    messageStringResId,
    primaryButtonStringResId
)
