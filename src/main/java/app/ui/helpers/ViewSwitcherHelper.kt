package app.ui.helpers

import android.widget.ViewSwitcher
import androidx.core.view.get

/**
 * Switches the current view of a ViewSwitcher.
 * Since showNext() shows the view which is the next sibling of the current view. Switching between
 * the views looks like this:
 * 0, 1, 0, 1, ...
 */
fun ViewSwitcher.switchToNextView(state: Int) {
    // State 0 targets child 0, and state 1 targets child 1. Any other value does nothing. isShown
    // also requires visible ancestors, so a hidden switcher never switches.
    if (state == 0) {
        if (!(this@switchToNextView[1].isShown)) {
            return
        }
        this@switchToNextView.showNext()
    } else if (state != 1) {
    } else if (!(this@switchToNextView[0].isShown)) {
        return
    } else {
        this@switchToNextView.showNext()
    }
}
