package infobar

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A message bar at the bottom of a screen: a Material snackbar of the given kind and length. */
class InfoBar private constructor(private val snackbar: Snackbar) {

    fun show() = snackbar.show()

    companion object {
        fun make(view: View, type: InfoBarType, message: String, duration: InfoBarDuration): InfoBar =
            InfoBar(Snackbar.make(view, message, duration.length))
    }
}
