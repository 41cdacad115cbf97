/*
 * Holds the resource ids that each dialog type hands to DialogBuilder. A value of -1 marks an
 * optional part as absent, which is the default for the buttons, the text link and the switch.
 */
package dialog

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

sealed class DialogType(
	@DrawableRes
	@RawRes
	val headImageResId: Int,
	@RawRes
	val headAnimationResId: Int,
	@StringRes
	val titleResId: Int,
	@StringRes
	val messageResId: Int,
	@StringRes
	val primaryButtonResId: Int = -1,
	@StringRes
	val secondaryButtonResId: Int = -1,
	@StringRes
	val textLinkResId: Int = -1,
	@StringRes
	val switchResId: Int = -1,
)
