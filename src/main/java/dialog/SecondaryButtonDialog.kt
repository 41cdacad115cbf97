package dialog

import app.resources.ResourceIds

/**
 * [SecondaryDialogBase] with only a primary button.
 */
public object SecondaryButtonDialog : SecondaryDialogBase(
    primaryButtonStringResId = ResourceIds.DialogResources.secondaryDialogButton
)
