/*
 * Sets spacing around each RecyclerView item: fixed top and bottom offsets, own edge values for
 * the first and last items, and inner edges that share innerItemPadding.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemPaddingDecoration(
    private val topItemPadding: Int,
    private val bottomItemPadding: Int,
    private val firstItemPadding: Int,
    private val lastItemPadding: Int,
    private val innerItemPadding: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val isLast = parent.adapter?.let { adapter -> adapter.itemCount - 1 == position } == true
        val isFirst = position == 0

        outRect.top = topItemPadding
        outRect.bottom = bottomItemPadding
        // Halving leaves one full gap between neighbours, e.g. 16 gives 8 per side; an odd value
        // rounds down, so 15 leaves 14.
        outRect.left = if (isFirst) firstItemPadding else innerItemPadding / 2
        outRect.right = if (isLast) lastItemPadding else innerItemPadding / 2
    }
}
