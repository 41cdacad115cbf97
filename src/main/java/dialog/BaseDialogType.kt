/*
 * Defines a sealed family of dialog types that always use the default head image and otherwise
 * fall back to the base title, message, primary button and switch strings. The animation stays at
 * -1, which means absent, unless one is given.
 */
package dialog

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import ResourceIds2.DialogResources
import ResourceIds2.Defaults

sealed class BaseDialogType(
	@RawRes animationResId: Int = -1,
	@StringRes titleStringResId: Int = DialogResources.base_dialog_title,
	@StringRes messageStringResId: Int = DialogResources.base_dialog_message,
	@StringRes primaryButtonStringResId: Int = DialogResources.base_dialog_primary_button,
	@StringRes switchStringResId: Int = DialogResources.base_dialog_switch
) : DialogType(
	headImageResId = Defaults.head_image_default,
	headAnimationResId = animationResId,
	titleResId = titleStringResId,
	messageResId = messageStringResId,
	primaryButtonResId = primaryButtonStringResId,
	switchResId = switchStringResId
)
