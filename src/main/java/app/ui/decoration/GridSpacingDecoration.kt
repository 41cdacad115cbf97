/*
 * Sets per-item padding in a RecyclerView grid from the holder type and the number of items per
 * row. Campaign items and content links get symmetric padding, tighter when a row holds two or
 * fewer. Group titles get wider sides on tablets and a top gap that grows when rows hold more than
 * two items. Other holders leave outRect untouched.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.device.isTablet
import app.start.viewholder.CampaignGroupTitleViewHolder
import app.start.viewholder.CampaignItemViewHolder
import app.start.viewholder.ContentLinkViewHolder
import app.ui.helpers.dpToPxRounded

class GridSpacingDecoration(
    private val itemsCountPerGridRow: Int
) : RecyclerView.ItemDecoration() {

    /**
     * These pixel values are computed once at construction.
     */
    private val smallSpacing: Int = 4.dpToPxRounded()
    private val mediumSpacing: Int = 6.dpToPxRounded()
    private val regularSpacing: Int = 8.dpToPxRounded()
    private val largeSpacing: Int = 16.dpToPxRounded()
    private val extraLargeSpacing: Int = 24.dpToPxRounded()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)

        if (holder is CampaignItemViewHolder || holder is ContentLinkViewHolder) {
            // Example: with two per row, each item gets 4dp sides and 6dp top and bottom, so
            // neighbours end up 8dp apart horizontally and 12dp apart vertically.
            if (itemsCountPerGridRow <= 2) {
                outRect.set(smallSpacing, mediumSpacing, smallSpacing, mediumSpacing)
            } else {
                outRect.set(regularSpacing, regularSpacing, regularSpacing, regularSpacing)
            }
        } else if (holder is CampaignGroupTitleViewHolder) {
            val isTablet = view.context.isTablet()
            outRect.left = if (isTablet) largeSpacing else mediumSpacing
            outRect.right = if (isTablet) largeSpacing else smallSpacing
            outRect.top = if (itemsCountPerGridRow <= 2) smallSpacing else extraLargeSpacing
            outRect.bottom = regularSpacing
        }
    }
}
