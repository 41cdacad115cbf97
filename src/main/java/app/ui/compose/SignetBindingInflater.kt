/*
 * Holds the signet list binding's inflate method as one shared factory function for view-binding
 * composables.
 */
package app.ui.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding4.SignetListBinding as LayoutSignetListBinding

internal object SignetBindingInflater {
    val instance: (LayoutInflater, ViewGroup?, Boolean) -> LayoutSignetListBinding =
        LayoutSignetListBinding::inflate
}
