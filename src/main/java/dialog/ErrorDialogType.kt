/*
 * An error dialog with the default head image and its own strings, with the switch turned off by
 * -1.
 */
package dialog

import ResourceIds2.DialogResources
import ResourceIds2.Defaults

object ErrorDialogType : ButtonDialogType(
	headImageResId = Defaults.head_image_default,
	titleStringResId = DialogResources.error_dialog_title,
	messageStringResId = DialogResources.error_dialog_message,
	switchStringResId = -1
)
