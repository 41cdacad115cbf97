/*
 * Draws a separator drawable between neighbouring visible rows when both rows have the given view
 * type. It reserves space by adding a bottom offset to every item except the adapter's last. The
 * height is given in dp and converted to pixels once. Horizontal bounds are the parent's padding
 * plus the margins of the first matching child.
 */
package app.decoration

import app.ui.helpers.dpToPxRounded
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class SeparatorDecoration(
    context: Context,
    @DrawableRes separatorResId: Int,
    separatorHeight: Int,
    private val viewType: Int
) : RecyclerView.ItemDecoration() {

    private val separatorHeight = separatorHeight.dpToPxRounded()
    private val separator = ContextCompat.getDrawable(context, separatorResId)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // With 3 adapter items, positions 0 and 1 get the offset and position 2 does not, whatever
        // its view type.
        if (itemPosition != (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = separatorHeight
        }
    }

    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        var startMargin = recyclerView.paddingLeft
        var endMargin = recyclerView.width - recyclerView.paddingRight
        var skippedFirst = true

        // This stops one short so each child can be paired with the child below it.
        val childCount = recyclerView.childCount - 1
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            val nextChild = recyclerView.getChildAt(i + 1)
            val currentViewType = recyclerView.getChildViewHolder(child).itemViewType
            val nextViewType = recyclerView.getChildViewHolder(nextChild).itemViewType
            if (currentViewType == viewType && nextViewType == viewType) {
                val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams

                // Margins are taken once, from the first matching pair, and reused for every later
                // separator.
                if (skippedFirst) {
                    startMargin += layoutParams.leftMargin
                    endMargin -= layoutParams.rightMargin
                    skippedFirst = false
                }

                val top = child.bottom + layoutParams.bottomMargin
                val bottom = (top + separatorHeight)

                separator?.setBounds(startMargin, top, endMargin, bottom)
                separator?.draw(canvas)
            }
        }
    }
}
