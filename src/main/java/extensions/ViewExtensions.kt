package extensions

import android.view.View

/** Hides the view and keeps its space in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}
