/*
 * An info dialog with the default head image, its own title and message, and the inherited buttons
 * and switch.
 */
package dialog

import ResourceIds2.DialogResources
import ResourceIds2.Defaults

object InfoDialogType : ButtonDialogType(
	headImageResId = Defaults.head_image_default,
	titleStringResId = DialogResources.info_dialog_title,
	messageStringResId = DialogResources.info_dialog_message
)
