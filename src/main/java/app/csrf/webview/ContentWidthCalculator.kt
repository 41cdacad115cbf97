/*
 * Computes the pixel width for web content: the screen width in dp, scaled by a percent dimension
 * resource, minus a side padding resource, then converted to pixels.
 */
package app.csrf.webview

import android.content.Context
import android.util.TypedValue
import app.resources.DimenRes
import app.search4.percentOf
import app.ui.helpers.dpToPxRounded
import kotlin.math.roundToInt

internal object ContentWidthCalculator {
    fun getContentWidthPx(context: Context): Int {
        val resources = context.resources
        val typedValue = TypedValue()
        // The same TypedValue is reused, so each float is read before the next getValue overwrites
        // it.
        resources.getValue(DimenRes.web_content_width_percent, typedValue, true)
        val webContentWidthPercent = typedValue.float
        resources.getValue(DimenRes.web_side_padding, typedValue, true)
        val webSidePaddingDp = typedValue.float

        // Converts the screen width from pixels to dp, so it shares a unit with the dp padding
        // subtracted below.
        val screenWidthDp = resources.displayMetrics.widthPixels / resources.displayMetrics.density

        val webContentWidthDp = screenWidthDp percentOf webContentWidthPercent
        val webContentWidthPaddedDp = webContentWidthDp - webSidePaddingDp
        return webContentWidthPaddedDp.roundToInt().dpToPxRounded()
    }
}
