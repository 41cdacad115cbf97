/*
 * Colour and density helpers: one scales a colour's alpha and keeps its RGB, and the others
 * convert between dp and pixels through the system display metrics.
 */
package app.ui.helpers

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import kotlin.math.roundToInt

fun Int.scaleAlpha(factor: Float): Int {
    val alpha = (Color.alpha(this) * factor).roundToInt()
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)
    return Color.argb(alpha, red, green, blue)
}

fun Int.dpToPxRounded(): Int {
    val density: Float = Resources.getSystem()?.displayMetrics?.density ?: 1f
    // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus
    // 0.5 gives 5.
    return (this * density + 0.5f).toInt()
}

fun Int.dpToPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    Resources.getSystem()?.displayMetrics
).toInt()


fun Int.pxToDp() = (this / Resources.getSystem().displayMetrics.density).toInt()
