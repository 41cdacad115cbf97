/*
 * Takes every BaseDialogType default: the default head image, the base strings and the switch.
 */
package dialog

object EmptyDialogType : BaseDialogType()
