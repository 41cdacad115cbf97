/*
 * A success dialog with the default head image, its own title and message, and the inherited
 * buttons and switch.
 */
package dialog

import ResourceIds2.DialogResources
import ResourceIds2.Defaults

object SuccessDialogType : ButtonDialogType(
	headImageResId = Defaults.head_image_default,
	titleStringResId = DialogResources.success_dialog_title,
	messageStringResId = DialogResources.success_dialog_message
)
