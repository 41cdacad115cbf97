/*
 * Converts a dp value to whole pixels with the system display metrics, dropping any fraction.
 */
package app.ui.helpers

import android.content.res.Resources
import android.util.TypedValue

fun Float.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    ).toInt()
}
