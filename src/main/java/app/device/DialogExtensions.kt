/*
 * Makes a bottom-sheet dialog open fully expanded at a given height, which defaults to the whole
 * screen. An optional callback receives the sheet's behavior for further tuning.
 */
package app.device

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.resources2.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun Dialog.expandToFullScreenUnlessSpecified(height: Int = ViewGroup.LayoutParams.MATCH_PARENT, onDialogOpen: ((BottomSheetBehavior<*>) -> Unit)? = null) {
    // This replaces any earlier show listener. The sheet frame is looked up only once the dialog
    // is shown. If it is absent or not a FrameLayout, nothing changes.
    setOnShowListener {
        (findViewById<View>(ViewIds.design_bottom_sheet) as? FrameLayout)?.let { frameLayout ->
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(frameLayout)

            val lp: ViewGroup.LayoutParams = frameLayout.layoutParams
            lp.height = height
            frameLayout.layoutParams = lp

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            // With collapsing skipped, dragging down goes straight from expanded to hidden.
            bottomSheetBehavior.setSkipCollapsed(true)
            onDialogOpen?.invoke(bottomSheetBehavior)
        }
    }
}
