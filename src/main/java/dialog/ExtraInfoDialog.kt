package dialog

import app.resources.ResourceIds

/**
 * Simple singular dialog with an image header, body, and a primary button.
 */
object ExtraInfoDialog : InfoDialogBase(
    titleStringResId = -1,
    headImageResId = ResourceIds.Defaults.extraInfoDialogHeadImage,
    messageStringResId = ResourceIds.DialogResources.extraInfoDialogMessage,
    primaryButtonStringResId = ResourceIds.DialogResources.extraInfoDialogPrimaryButton
)
