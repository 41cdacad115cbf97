/*
 * Draws a drawable as a divider between the items of a RecyclerView, across the parent's width
 * inside its horizontal padding.
 */
package app.ui.divider

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val dividerLeft = parent.paddingLeft

        val dividerRight = parent.width - parent.paddingRight

        // Draws the divider below every child except the last one
        val childCount = parent.childCount
        // For 3 children i runs 0..1; with 0 or 1 child the range is empty and nothing is drawn.
        for (i in 0..childCount - 2) {
            val child = parent.getChildAt(i) ?: continue

            val params = child.layoutParams as ViewGroup.MarginLayoutParams

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val dividerTop = child.bottom + params.bottomMargin

            val dividerBottom = dividerTop + divider.intrinsicHeight

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)

            divider.draw(c)
        }
    }
}
