/*
 * Builds a rounded background with an optional 1 px border; a radius of 100 rounds the ends fully
 * for heights up to 200 px.
 */
package app.ui.shape

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

internal class RoundedBackgroundDrawable(
    @ColorInt backgroundColor: Int,
    @ColorInt borderColor: Int?
) :
    GradientDrawable() {

    init {
        setColor(backgroundColor)
        cornerRadius = 100f
        if (borderColor != null) {
            setStroke(1, borderColor)
        }
    }
}
