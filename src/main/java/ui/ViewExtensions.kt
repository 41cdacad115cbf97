package ui

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ui.helpers.hide
import app.ui.helpers.show

/** Hides the view (GONE), fading it out first when animated. */
fun View.hideView(animated: Boolean = true) {
    if (animated) animate().alpha(0f).withEndAction { hide(); alpha = 1f } else hide()
}

fun View.showView() = show()

/** Observes the live data's values, skipping nulls. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner) { value -> value?.let(observer) }

/** This many dp in pixels of the device's display. */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
