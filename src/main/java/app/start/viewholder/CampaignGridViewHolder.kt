/*
 * Renders a campaign grid container as a nested RecyclerView row. Each bind builds a fresh
 * StartItemAdapter and GridLayoutManager sized from the gridColumns integer resource. It installs
 * a span lookup so some items fill a whole row, adds the spacing decoration once, and then hands
 * the container's grid items to the adapter.
 */
package app.start.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerOverviewBinding
import app.home.adapter.StartItemAdapter
import app.offer.StartPageListener
import app.resources.IntegerIds
import app.ui.decoration.GridSpacingDecoration
import com.velvevex.eci.service.viewstatemodel.start.CampaignGridContainerModel

class CampaignGridViewHolder(private var binding: RecyclerOverviewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        campaignItemModel: CampaignGridContainerModel,
        offersAndShopClickListener: StartPageListener
    ) {
        with(binding.recyclerView) {
            val numberOfGridColumns = this.resources.getInteger(IntegerIds.gridColumns)
            val startItemAdapter = StartItemAdapter(offersAndShopClickListener)
            val gridLayoutManager = GridLayoutManager(context, numberOfGridColumns)
            // The lookup must query the same adapter instance that is attached below, or span
            // sizes would not match the items shown.
            gridLayoutManager.spanSizeLookup = CampaignGridSpanSizeLookup(startItemAdapter, numberOfGridColumns)
            adapter = startItemAdapter
            layoutManager = gridLayoutManager
            // Decorations stay on the recycled RecyclerView across binds; without this check every
            // rebind would add another GridSpacingDecoration and the spacing would pile up.
            if (itemDecorationCount < 1) {
                addItemDecoration(
                    GridSpacingDecoration(numberOfGridColumns)
                )
            }
            startItemAdapter.setItems(campaignItemModel.gridItems)
        }
    }

    class CampaignGridSpanSizeLookup(
        private val adapter: StartItemAdapter,
        private val spanCount: Int
    ) : GridLayoutManager.SpanSizeLookup() {

        // Items of view type 0 take the full row, all others a single column
        override fun getSpanSize(position: Int): Int {
            // With 2 columns, for example, a type-0 item gets span 2 and fills its row, while any
            // other type gets 1 and sits beside one neighbour.
            return when (adapter.getItemViewType(position)) {
                0 -> spanCount
                else -> 1
            }
        }
    }
}
