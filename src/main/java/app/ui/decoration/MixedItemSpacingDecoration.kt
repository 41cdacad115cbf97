/*
 * Sets item offsets for a RecyclerView driven by a GridLayoutManager that mixes many view holder
 * kinds, choosing the spacing by holder type. Fixed spacings are converted from dp to pixels once
 * at construction. The per-row counts come from two ObservableInt values read on every call, so
 * changes apply the next time offsets are computed. Grid-style holders use getSpanIndex to tell
 * whether an item sits in the first or last column, giving outer edges a larger, resource-defined
 * margin and inner edges a narrower one. Header and text items look at the preceding view to drop
 * their top gap. Unmatched holders leave outRect untouched.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.isTablet
import app.header.HeaderHolder
import app.resources.ResourceIds
import app.start.viewholder.AwardViewHolder
import app.start.viewholder.CampaignGridViewHolder
import app.start.viewholder.CampaignGroupTitleViewHolder
import app.start.viewholder.DealOfTheDayViewHolder
import app.start.viewholder.InspirationTeaserViewHolder
import app.start.viewholder.LanteDexViewHolder
import app.start.viewholder.ShopOfferViewHolder
import app.start.viewholder.ShortcutViewHolder
import app.start.viewholder.StartCountdownViewHolder
import app.start.viewholder.WebLinkViewHolder
import app.teaser.holder.EvreToViewHolder
import app.teaser.holder.StarTextViewHolder
import helpers.dpToPxRounded
import kotlin.math.roundToInt

/**
 * itemsCountPerListRow drives shop offers and dealOfTheDayCountPerRow drives deal and award items;
 * both are read afresh on each getItemOffsets call.
 */
class MixedItemSpacingDecoration(
    private val context: Context,
    private val gridLayoutManager: GridLayoutManager,
    private var itemsCountPerListRow: ObservableInt,
    private var dealOfTheDayCountPerRow: ObservableInt
) : RecyclerView.ItemDecoration() {

    private val spacing2Dp: Int = dpToPxRounded(2)
    private val spacing4Dp: Int = dpToPxRounded(4)
    private val spacing8Dp: Int = dpToPxRounded(8)
    private val spacing10Dp: Int = dpToPxRounded(10)
    private val spacing12Dp: Int = dpToPxRounded(12)
    private val spacing14Dp: Int = dpToPxRounded(14)
    private val spacing16Dp: Int = dpToPxRounded(16)
    private val spacing22Dp: Int = dpToPxRounded(22)
    private val spacing24Dp: Int = dpToPxRounded(24)
    private val spacing26Dp: Int = dpToPxRounded(26)
    private val spacing30Dp: Int = dpToPxRounded(30)

    /**
     * Returns the column in which the item starts, using the manager's span lookup for the view's
     * adapter position.
     */
    private fun getSpanIndex(parent: RecyclerView, view: View): Int {
        val position = parent.getChildAdapterPosition(view)
        return gridLayoutManager.spanSizeLookup.getSpanIndex(position, gridLayoutManager.spanCount)
    }

    /**
     * isTablet uses the view's context, while the dimension lookups below go through this.context,
     * the constructor's context, which the local variable shadows.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val context = view.context
        val isTablet: Boolean = context.isTablet()
        val holder = parent.getChildViewHolder(view)

        when (holder) {

            is HeaderHolder, is StarTextViewHolder -> {
                // No spacing above when following a campaign grid or another header / text item
                val adjacentView = parent.layoutManager?.findViewByPosition(holder.layoutPosition - 1)
                // When no view is attached at the previous position, as at the top of the list,
                // the lookup gives null and the 8dp default applies.
                if (adjacentView != null) {
                    val adjacentViewHolder = parent.getChildViewHolder(adjacentView)
                    if (adjacentViewHolder is CampaignGridViewHolder || adjacentViewHolder is HeaderHolder ||
                        adjacentViewHolder is StarTextViewHolder) {
                        outRect.top = 0
                    } else {
                        outRect.top = spacing8Dp
                    }
                } else {
                    outRect.top = spacing8Dp
                }
                // Headers get only a top offset; text items also get 4dp on each side.
                if (holder is StarTextViewHolder) {
                    outRect.right = spacing4Dp
                    outRect.left = spacing4Dp
                }
            }
            is DealOfTheDayViewHolder, is AwardViewHolder -> {
                // The outer-edge margin comes from a dimension resource, so it can differ per
                // configuration.
                val referenceViewSpacingHorizontal = this.context.resources.getDimension(ResourceIds.dealOfTheDayHorizontalSpacing).roundToInt()
                val spanIndex = getSpanIndex(parent, view)
                val viewPerRow = dealOfTheDayCountPerRow.get()
                val positionStart = spanIndex == 0
                // The end column assumes each item spans spanCount / viewPerRow spans. Example:
                // spanCount 6 and 3 per row gives 6 - 2 = 4, so only the item starting at span 4
                // counts as last. With 1 per row, 6 - 6 = 0, so a single item is both start and
                // end and gets the full margin on both sides.
                val positionEnd = spanIndex == (gridLayoutManager.spanCount - (gridLayoutManager.spanCount / viewPerRow))
                // Deal Of The Day horizontal spacing
                outRect.left = if (positionStart) referenceViewSpacingHorizontal else spacing2Dp
                // Inner edges get 2dp each, so two adjacent items sit 4dp apart.
                outRect.right = if (positionEnd) referenceViewSpacingHorizontal else spacing2Dp
            }
            is ShopOfferViewHolder -> {
                val referenceViewSpacingHorizontal = this.context.resources.getDimension(ResourceIds.shopOfferHorizontalSpacing).roundToInt()
                val viewPerRow = itemsCountPerListRow.get()
                // A single item per row skips the span lookup and takes the full margin on both
                // sides.
                if (viewPerRow == 1) {
                    outRect.left = referenceViewSpacingHorizontal
                    outRect.right = referenceViewSpacingHorizontal
                } else {
                    val referenceViewSpacingHorizontalSmaller = this.context.resources.getDimension(ResourceIds.shopOfferHorizontalSpacingSmall).roundToInt()
                    val spanIndex = getSpanIndex(parent, view)
                    val positionStart = spanIndex == 0
                    val positionEnd = spanIndex == (gridLayoutManager.spanCount - (gridLayoutManager.spanCount / viewPerRow))
                    // Shop Offer horizontal spacing
                    outRect.left = if (positionStart) referenceViewSpacingHorizontal else referenceViewSpacingHorizontalSmaller / 2
                    // Inner edges each take half the smaller spacing, so two neighbours add up to
                    // the whole smaller value; integer division drops a pixel when that value is
                    // odd.
                    outRect.right = if (positionEnd) referenceViewSpacingHorizontal else referenceViewSpacingHorizontalSmaller / 2
                }
                // The bottom gap applies in both the single and multi-column cases.
                outRect.bottom = spacing8Dp
            }
            is InspirationTeaserViewHolder -> {
                outRect.top = spacing8Dp
            }
            is CampaignGroupTitleViewHolder -> {
                // The title at adapter position 0 gets 30dp above instead of 24dp, which separates
                // the first title further from the top of the list.
                outRect.top = if (parent.getChildAdapterPosition(view) == 0) spacing30Dp else spacing24Dp
                outRect.bottom = spacing12Dp
                // Tablets use 26dp side margins and phones 14dp, the same pair used for LanteDex
                // items below.
                outRect.left = if (isTablet) spacing26Dp else spacing14Dp
                outRect.right = if (isTablet) spacing26Dp else spacing14Dp
            }
            is LanteDexViewHolder -> {
                outRect.left = if (isTablet) spacing26Dp else spacing14Dp
                outRect.right = if (isTablet) spacing26Dp else spacing14Dp
                outRect.top = spacing16Dp
            }
            is CampaignGridViewHolder -> {
                outRect.top = spacing8Dp
                // Campaign grids sit 4dp further in than titles on both device types: 22dp on
                // tablets and 10dp on phones.
                outRect.left = if (isTablet) spacing22Dp else spacing10Dp
                outRect.right = if (isTablet) spacing22Dp else spacing10Dp
            }
            is EvreToViewHolder, is WebLinkViewHolder, is StartCountdownViewHolder -> {
                // These three holder types share a fixed 12dp horizontal and 4dp vertical margin,
                // with no tablet variation.
                outRect.right = spacing12Dp
                outRect.left = spacing12Dp
                outRect.bottom = spacing4Dp
                outRect.top = spacing4Dp
            }
            is ShortcutViewHolder -> { outRect.top = spacing8Dp }
        }
    }
}
