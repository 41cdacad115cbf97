package dialog

import app.resources.ResourceIds

/**
 * Dialog with a head image, a message and a primary button.
 */
object ImageHeadDialog : ExtendedDialogBase(
    headImageResId = ResourceIds.Defaults.imageHeadDialogHeadImage,
    messageStringResId = ResourceIds.DialogResources.imageHeadDialogMessage,
    primaryButtonStringResId = ResourceIds.DialogResources.imageHeadDialogPrimaryButton
)
