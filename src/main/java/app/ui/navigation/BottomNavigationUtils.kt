package app.ui.navigation

import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.iterator
import app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView

/**
 * Applies specified text size and letter spacing to all navigation item titles.
 * Dynamically finds the corresponding views, sets their text size and letter spacing,
 * and triggers a re-layout to apply the changes.
 *
 * @param textSize The desired text size (in sp) for the navigation item titles.
 * @param letterSpacing The desired letter spacing for the navigation item titles.
 */
private fun BottomNavigationView.applyTitleStyle(
    textSize: Float,
    letterSpacing: Float,
) {
    (0 until childCount).forEach { index ->
        when (val child = getChildAt(index)) {
            is BottomNavigationMenuView -> {
                (0 until child.childCount).forEach { childIndex ->
                    val itemView = child.getChildAt(childIndex)
                    // Each item has a small and a large label. Both get the same style so the
                    // title size does not change between states.
                    val listTextView =
                        itemView
                            .findViewById<View>(R.id.navigation_bar_item_small_label_view) as? TextView
                    val listLargeTextView =
                        itemView.findViewById<View>(R.id.navigation_bar_item_large_label_view) as? TextView
                    listTextView?.apply {
                        // The single-argument setTextSize takes sp, which matches the value
                        // computed by autoScaleTitles.
                        setTextSize(textSize)
                        this.letterSpacing = letterSpacing
                        // A relayout is requested so the new size and spacing are measured again.
                        requestLayout()
                    }
                    listLargeTextView?.apply {
                        setTextSize(textSize)
                        this.letterSpacing = letterSpacing
                        requestLayout()
                    }
                }
            }
        }
    }
}

/**
 * Automatically scales bottom navigation bar titles based on available space.
 * Starting at 12sp, this method reduces the letter spacing and then the text size
 * of the navigation item titles until all of them fit within their respective items.
 * If nothing fits, 10sp and the smallest letter spacing are used.
 *
 * @receiver The BottomNavigationView for which the titles need to be resized.
 */
fun BottomNavigationView.autoScaleTitles() {
    val displayMetrics = context.resources.displayMetrics
    // Sizes are stepped in whole pixels. At a scaled density of 3, 12sp is 36px and 10sp is 30px.
    var sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, displayMetrics).toInt()
    val minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, displayMetrics).toInt()
    // Each title gets an equal share of the bar's width, for example 1080px / 5 items = 216px. The
    // view must already be measured, and an empty menu makes this division throw.
    val maxWidth = measuredWidth / menu.size()
    val paint = Paint()
    var foundParams = Pair<Float?, Float?>(null, null)
    if (minSize <= sizePx) {
        sizes@ while (true) {
            val textSizePx = sizePx.toFloat()
            paint.textSize = textSizePx
            var letterSpacingValue = 0.0f
            // Letter spacing is in ems and is tightened from 0 toward -0.05 in steps of 0.01,
            // before the text size is reduced.
            while (letterSpacingValue >= -0.05f) {
                paint.letterSpacing = letterSpacingValue
                val iterator = menu.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // Widths are measured in cond_pro_bold.
                    paint.typeface = ResourcesCompat.getFont(context, R.font.cond_pro_bold)
                    val maxTextWidth = paint.measureText(item.title.toString())
                    // One title that is too wide invalidates this spacing for every item.
                    if (maxTextWidth > maxWidth) {
                        foundParams = Pair(null, null)
                        break
                    }
                    // The candidate is stored in sp, for example 36px / 3 = 12sp. It only survives
                    // if no later title fails.
                    foundParams = Pair(
                        textSizePx / displayMetrics.scaledDensity,
                        letterSpacingValue)
                }
                // The first fit found is the largest size with the least negative spacing, so
                // every loop stops here.
                if (foundParams.first != null && foundParams.second != null) {
                    break@sizes
                }
                letterSpacingValue -= 0.01f
            }
            // The minimum size has been tried with every spacing, so the search ends.
            if (sizePx == minSize) {
                break
            }
            sizePx--
        }
    }
    // If nothing fits, the smallest values of 10sp and -0.05 are used.
    applyTitleStyle(
        foundParams.first ?: 10f,
        foundParams.second ?: -0.05f
    )
}
