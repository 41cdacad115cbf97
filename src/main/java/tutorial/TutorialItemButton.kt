/*
 * Button data for a tutorial page whose equality and hash use only the text id and checked state,
 * ignoring the click listener.
 */
package tutorial

import android.view.View

data class TutorialItemButton(
    val textRes: Int,
    val onClickListener: View.OnClickListener,
    val isChecked: Boolean
) {
    override fun equals(other: Any?): Boolean {
        return other != null && other is TutorialItemButton
                && textRes == other.textRes
                && isChecked == other.isChecked
    }

    override fun hashCode(): Int {
        var result = textRes.hashCode()
        // Equal buttons share textRes and isChecked, so this product keeps their hashes equal.
        result *= isChecked.hashCode()
        return result
    }

}
