package dialog

/**
 * [SecondaryDialogBase] with both a primary and a secondary button.
 */
public object DualButtonDialog : SecondaryDialogBase(
    primaryButtonStringResId = ResourceIds.DialogResources.dualDialogPrimaryButton,
    secondaryButtonStringResId = ResourceIds.DialogResources.secondaryDialogButton
)
