package app.testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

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
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
    val shown = views(view).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } ?: return null
    return generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.also { it.performClick() }
}

private fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
