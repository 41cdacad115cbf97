/*
 * Builds the start page from a mixed list of item models, choosing a layout and view holder by
 * each model's viewType. setItems replaces the whole list and redraws every row.
 * onCreateViewHolder builds a holder for a type, and onBindViewHolder casts both the model and the
 * holder to the classes for that type. Campaign and content link rows receive the click listener,
 * while group titles do not.
 */
package app.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CampaignGroupTitleBinding
import app.databinding.CampaignItemBinding
import app.databinding.ContentLinkItemBinding
import app.offer.StartPageListener
import app.start.viewholder.CampaignGroupTitleViewHolder
import app.start.viewholder.CampaignItemViewHolder
import app.start.viewholder.ContentLinkViewHolder
import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.eci.service.viewstatemodel.start.ContentLinkItemModel
import com.velvevex.eci.service.viewstatemodel.start.StartItemModel

class StartItemAdapter(private val clickListener: StartPageListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and filled only by setItems.
     */
    private val items = mutableListOf<StartItemModel>()

    init {
        // Stable ids let RecyclerView keep matching rows to their holders across
        // notifyDataSetChanged. The ids come from getItemId.
        setHasStableIds(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<StartItemModel>) {
        // The given list is copied, so later changes to the caller's list show only after the next
        // call. With no diff computed, every row rebinds.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The id is the model's hashCode widened to Long, so it follows the model's equality: equal
     * models share an id.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun getItemViewType(position: Int): Int = items[position].viewType

    // View types: 0 = campaign group title, 1 = campaign, 17 = content link
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The model is cast to the class expected for its viewType. A model whose type number does
        // not match its class fails with ClassCastException.
        when (items[position].viewType) {
            1 -> {
                val viewModel = items[position] as CampaignItemModel
                (holder as CampaignItemViewHolder).bind(viewModel, clickListener)
            }
            0 -> {
                val viewModel = items[position] as CampaignGroupTitleItemModel
                (holder as CampaignGroupTitleViewHolder).bind(viewModel)
            }
            17 -> {
                val viewModel = items[position] as ContentLinkItemModel
                (holder as ContentLinkViewHolder).bind(viewModel, clickListener)
            }
            else -> throw IllegalStateException("Invalid ViewType: ${items[position].viewType}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // This must cover the same type numbers as onBindViewHolder, because the holder built here
        // is cast there. Any other number throws.
        return when (viewType) {
            1 -> {
                val binding = CampaignItemBinding.inflate(inflater, parent, false)
                CampaignItemViewHolder(binding)
            }
            0 -> {
                val binding = CampaignGroupTitleBinding.inflate(inflater, parent, false)
                CampaignGroupTitleViewHolder(binding)
            }
            17 -> {
                val binding = ContentLinkItemBinding.inflate(inflater, parent, false)
                ContentLinkViewHolder(binding)
            }
            else -> throw IllegalStateException("Invalid ViewType: $viewType")
        }
    }
}
