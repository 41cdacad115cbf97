package dialog

import app.resources.ResourceIds

/**
 * [SecondaryDialogBase] with both a primary and a secondary button.
 */
public object DualButtonDialog : SecondaryDialogBase(
    primaryButtonStringResId = ResourceIds.DialogResources.dualDialogPrimaryButton,
    secondaryButtonStringResId = ResourceIds.DialogResources.secondaryDialogButton
)
