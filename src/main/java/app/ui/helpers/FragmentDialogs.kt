/*
 * Shows an alert with the message and an OK button that closes it; nothing is shown while the
 * fragment has no context.
 */
package app.ui.helpers

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

fun Fragment.showMessageDialog(message: String) {
    context?.let {
        AlertDialog.Builder(it)
            .setMessage(message)
            .setPositiveButton(
                it.getText(android.R.string.ok),
                ::dismissDialog
            )
            .show()
    }
}

@Suppress("UNUSED_PARAMETER")
private fun dismissDialog(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}
