/*
 * Sets the spacing around each item of a staggered grid, chosen by the type of the item's view
 * holder. Header and star-text rows get a top gap unless they directly follow another such row.
 * Product and teaser cards get padding set on the view itself. Countdown and coupon cards get side
 * and top offsets. In both card cases the sides are wider at the first and last column. Holders of
 * any other type are left as this decoration received them.
 */
package app.decoration2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.header.HeaderHolder
import app.productoverview.sponsored.CampaignTeaserViewHolder
import app.productoverview.sponsored.CountdownViewHolder
import app.productoverview.sponsored.CouponViewHolder
import app.productoverview.sponsored.EmotionalTeaserViewHolder
import app.productoverview.sponsored.GridTeaserViewHolder
import app.productoverview.sponsored.ProductOverviewProductViewHolder
import app.productoverview.sponsored.SponsoredCampaignBannerViewHolder
import app.teaser.holder.StarTextViewHolder
import app.ui.helpers.dpToPxRounded

class StaggeredSpacingDecoration : RecyclerView.ItemDecoration() {

    /**
     * Each pixel size is derived from its dp value once, when the decoration is built, and reused
     * for every item.
     */
    private val innerSpacing = dpToPxRounded(8)
    private val itemSpacing = dpToPxRounded(10)
    private val headerSpacing = dpToPxRounded(12)
    private val edgeSpacing = dpToPxRounded(16)
    private val wideSpacing = dpToPxRounded(18)

    /**
     * Both casts throw ClassCastException unless the list uses a StaggeredGridLayoutManager with
     * its own layout params, so this decoration works only with that layout manager.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 1-based column of the item within the staggered grid
        val position = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).e() + 1
        val numColumns = (parent.layoutManager as StaggeredGridLayoutManager).Q2()
        // Product and teaser cards get padding inside their bounds rather than outer offsets, and
        // it is set again on every pass. In a 2-column grid, position 1 gets 16dp left and 8dp
        // right and position 2 gets 8dp left and 16dp right. In a single column, both sides get
        // 16dp.
        when (val viewHolder = parent.n0(view)) {
            is HeaderHolder, is StarTextViewHolder -> {
                // If the lookup returns no view, previousViewHolder is null, and the row falls
                // through to the full header gap.
                val previousViewHolder = parent.layoutManager?.a0(viewHolder.l() - 1)?.let { parent.n0(it) }
                // Consecutive header or star-text rows stack with no gap, so only the first row of
                // such a run is pushed down by 12dp.
                outRect.top = if (previousViewHolder is HeaderHolder || previousViewHolder is StarTextViewHolder) 0 else headerSpacing
            }
            is ProductOverviewProductViewHolder, is CampaignTeaserViewHolder, is EmotionalTeaserViewHolder,
            is GridTeaserViewHolder, is SponsoredCampaignBannerViewHolder ->
                view.setPadding(if (position == 1) edgeSpacing else innerSpacing, innerSpacing, if (position == numColumns) edgeSpacing else innerSpacing, 0)
            is CountdownViewHolder, is CouponViewHolder -> {
                // With 3 columns, the first card gets 18dp left and 10dp right, the middle card
                // gets 10dp on each side, and the last card gets 10dp left and 18dp right.
                outRect.left = if (position == 1) wideSpacing else itemSpacing
                outRect.right = if (position == numColumns) wideSpacing else itemSpacing
                outRect.top = itemSpacing
            }
        }
    }
}
