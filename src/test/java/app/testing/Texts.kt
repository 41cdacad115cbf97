package app.testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** The texts of every TextView under [view], in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Taps the shown text [text] under [view] as a user does, [view] laid out on a phone's screen (1080 x 1920) first: the
 * click goes to the nearest view at or above the text that handles clicks. Null while no such text is shown.
 */
fun tap(view: View, text: String): View? {
    layOutOnAPhone(view)
    val shown = shownText(view, text) ?: return null
    return generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.also { it.performClick() }
}

/**
 * Touches the shown text [text] under [view] as a finger does, its window laid out on a phone's screen (1080 x 1920)
 * first: a press and a release at the text's centre go to the window, so whatever the window hands them to there (a
 * view on top, a widened touch area) gets them. Null while no such text is shown.
 */
fun touch(view: View, text: String): View? {
    val window = view.rootView
    layOutOnAPhone(window)
    // Some of what a layout settles comes in posted tasks (the widened touch areas among it).
    shadowOf(Looper.getMainLooper()).idle()
    val shown = shownText(view, text) ?: return null
    val at = IntArray(2).also(shown::getLocationInWindow)
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + shown.width / 2f, at[1] + shown.height / 2f, 0))
    }
    return shown
}

/** [view] and every view under it, in layout order. */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** Measures and lays out [view] at phone size, 1080 x 1920 px. */
fun layOutOnAPhone(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
}

private fun shownText(view: View, text: String): View? = views(view).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
