/*
 * Holds the display flags for a screen built from SelectionModel entries, plus observable state
 * for showing the selections and the scroll target; only selectionModels has no default.
 */
package app.selection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

data class FragmentModel(
    val showTitlebar: Boolean = false,
    val showImage: Boolean = false,
    val showSelectionsToggle: Boolean = false,
    val showSelections: ObservableBoolean = ObservableBoolean(true),
    val scrollToTarget: ObservableInt = ObservableInt(0),
    val selectionModels: List<SelectionModel>,
    val showAgreeButton: Boolean = false,
)
