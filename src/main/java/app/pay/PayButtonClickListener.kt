/*
 * Adapts a Kotlin callback to View.OnClickListener, ignoring which view was clicked.
 */
package app.pay

import android.view.View

internal class PayButtonClickListener(
    private val onClick: () -> Unit
): View.OnClickListener {
    override fun onClick(view: View) {
        onClick()
    }
}
