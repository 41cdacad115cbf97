package dialog

import app.resources.ResourceIds

/**
 * Simple singular dialog with a title, a head image, a body and a primary button.
 */
object TwoLineInfoDialog : InfoDialogBase(
    titleStringResId = ResourceIds.DialogResources.twoLineInfoDialogTitle,
    headImageResId = ResourceIds.Defaults.twoLineInfoDialogHeadImage,
    messageStringResId = ResourceIds.DialogResources.twoLineInfoDialogMessage,
    primaryButtonStringResId = ResourceIds.DialogResources.twoLineInfoDialogPrimaryButton
)
