/*
 * A warning dialog with the warning head image and its own strings, with the switch turned off by
 * -1.
 */
package dialog

import ResourceIds2.DialogResources
import ResourceIds2.Defaults

object WarningDialogType : ButtonDialogType(
	headImageResId = Defaults.head_image_warning,
	titleStringResId = DialogResources.warning_dialog_title,
	messageStringResId = DialogResources.warning_dialog_message,
	switchStringResId = -1
)
