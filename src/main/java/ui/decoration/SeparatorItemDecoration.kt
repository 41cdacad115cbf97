/*
 * Draws horizontal separators in a RecyclerView and insets every item horizontally by the same
 * margin. getItemOffsets reserves that margin on both sides. onDraw walks pairs of neighbouring
 * visible children and draws a line along the lower edge of the upper child, spanning the list
 * width minus the margins.
 */
package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.dpToPxRounded
import resources.R

class SeparatorItemDecoration(
    context: Context,
    separatorColorRes: Int = R.color.colorBgBase,
    separatorHeight: Int = 1,
    private val marginInPx: Int = 16.dpToPxRounded(),
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, separatorColorRes)
        // separatorHeight is in dp and becomes the stroke width in pixels, so the default draws a
        // line one dp thick.
        strokeWidth = separatorHeight.dpToPxRounded().toFloat()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = marginInPx
        outRect.left = marginInPx
    }

    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        val startX = marginInPx + 0F
        // With a 400 px wide list and a 16 px margin, the line runs from x 16 to x 384.
        val stopX = recyclerView.width.toFloat() - marginInPx

        // Stops one short of the last child so that i + 1 stays in range; with fewer than two
        // children nothing is drawn.
        for (i in 0 until recyclerView.childCount - 1) {
            val child: View = recyclerView.getChildAt(i)
            val nextChild: View = recyclerView.getChildAt(i + 1)
            val leftItemType = getItemType(recyclerView, child)
            val rightItemType = getItemType(recyclerView, nextChild)

            // A separator is drawn only between two neighbouring items of view type 1
            if (leftItemType == 1 &&
                rightItemType == 1
            ) {
                canvas.drawLine(
                    startX,
                    child.bottom.toFloat(),
                    stopX,
                    child.bottom.toFloat(),
                    paint,
                )
            }
        }
    }

    private fun getItemType(recyclerView: RecyclerView, child: View): Int {
        return recyclerView.getChildViewHolder(child).itemViewType
    }
}
