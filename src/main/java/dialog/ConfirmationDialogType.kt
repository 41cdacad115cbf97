/*
 * A confirmation dialog with the default head image, its own title and message, and the inherited
 * button and switch strings.
 */
package dialog

import ResourceIds2.DialogResources
import ResourceIds2.Defaults

object ConfirmationDialogType : ButtonDialogType(
	headImageResId = Defaults.head_image_default,
	titleStringResId = DialogResources.confirmation_dialog_title,
	messageStringResId = DialogResources.confirmation_dialog_message
)
