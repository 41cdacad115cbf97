/*
 * Defines the sealed parent of button dialogs and passes every resource through to DialogType.
 * Both buttons and the switch have defaults, while the head image and animation default to -1,
 * which DialogBuilder reads as absent. The title and message must be given.
 */
package dialog

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import ResourceIds2.DialogResources

sealed class ButtonDialogType(
	@DrawableRes
	@RawRes
	headImageResId: Int = -1,
	@RawRes
	headAnimationResId: Int = -1,
	@StringRes
	titleStringResId: Int,
	@StringRes
	messageStringResId: Int,
	@StringRes
	primaryButtonStringResId: Int = DialogResources.button_dialog_primary_button,
	@StringRes
	secondaryButtonStringResId: Int = DialogResources.button_dialog_secondary_button,
	@StringRes
	switchStringResId: Int = DialogResources.button_dialog_switch,
) : DialogType(
	headImageResId = headImageResId,
	headAnimationResId = headAnimationResId,
	titleResId = titleStringResId,
	messageResId = messageStringResId,
	primaryButtonResId = primaryButtonStringResId,
	secondaryButtonResId = secondaryButtonStringResId,
	switchResId = switchStringResId
)
