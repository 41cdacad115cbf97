/*
 * Binds a campaign item model to its data-binding layout, applies it immediately, and forwards
 * taps on the whole row to the CampaignItemListener.
 */
package app.start.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CampaignItemBinding
import app.offer.CampaignItemListener
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel

class CampaignItemViewHolder(private var binding: CampaignItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(campaignItemModel: CampaignItemModel, campaignClickListener: CampaignItemListener) {
        binding.setModel(campaignItemModel)
        binding.executePendingBindings()
        // Re-registered on every bind so a recycled row reports the model it currently shows.
        itemView.setOnClickListener {
            campaignClickListener.onCampaignItemClick(campaignItemModel)
        }
    }

}
