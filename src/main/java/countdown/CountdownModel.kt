/*
 * Describes one countdown's content, end time and colors, and turns its color settings into
 * Compose colors using an Android Context. The item background prefers a non-empty color string,
 * then a positive color resource, then the shared default. The foreground prefers a non-empty
 * color string, then the default. A string that fails to parse falls back to the default color
 * instead of throwing.
 */
package countdown

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.core.content.ContextCompat

data class CountdownModel(
    val headline:String = "",
    val buttonText:String="",
    val targetUrl:String="",
    val endInMillis: Long = 0,
    val daysText: String="",
    val hoursText: String="",
    val minutesText: String="",
    val secondsText: String="",
    @ColorRes val layoutBackgroundColorResource: Int = defaultBackgroundColorResource,
    @ColorRes val countdownItemBackgroundColorResource: Int = layoutBackgroundColorResource,
    val countdownItemBackgroundColorString: String = "",
    val countdownItemForegroundColorString: String = ""
) {

    /**
     * Evaluated once at construction; the default 0 or any negative value counts as no end time.
     */
    val isEndTimeSet = endInMillis > 0

    fun getCountdownItemBackgroundColor(context: Context):ComposeColor {

        val colorValue = try {
            // An unparseable string makes parseColor throw IllegalArgumentException, which the
            // catch below turns into the default background.
            if ( countdownItemBackgroundColorString.isNotEmpty() ) {
                Color.parseColor(countdownItemBackgroundColorString)
            } else {
                // Resource IDs of 0 or below are treated as unset.
                if ( countdownItemBackgroundColorResource > 0 ) {
                    ContextCompat.getColor(context, countdownItemBackgroundColorResource)
                } else {
                    ContextCompat.getColor(context, defaultBackgroundColorResource)
                }
            }
        }catch (e: IllegalArgumentException) { ContextCompat.getColor(context, defaultBackgroundColorResource) }

        return ComposeColor(colorValue)
    }

    fun getCountdownItemForegroundColor(context: Context):ComposeColor {
        val colorValue = if (countdownItemForegroundColorString.isNotEmpty() ) {
            try {
                Color.parseColor(countdownItemForegroundColorString)
            } catch (e: IllegalArgumentException) { ContextCompat.getColor(context, defaultForegroundColorResource)}
        } else { ContextCompat.getColor(context, defaultForegroundColorResource) }

        return ComposeColor(colorValue)
    }
}
