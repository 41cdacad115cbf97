package dialog

import app.resources.ResourceIds

/**
 * Dialog with a head image, a message and the default primary button of [ExtendedDialogBase].
 * */
object AnimatedHeadDialog : ExtendedDialogBase(
    headImageResId = ResourceIds.Defaults.animatedHeadDialogHeadImage,
    messageStringResId = ResourceIds.DialogResources.animatedHeadDialogMessage
)
