/*
 * Binds a campaign item model to its second data-binding layout and sends taps on the whole row to
 * StartPageListener.onStartItemClick. The listener is re-registered on each bind so recycled rows
 * report their current model.
 */
package app.start.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CampaignItemBinding2
import app.offer.StartPageListener
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel

class ShopOfferViewHolder(private var binding: CampaignItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(shopOffer: CampaignItemModel, onCampaignAndShopClickListener: StartPageListener) {
        binding.setItem(shopOffer)
        binding.executePendingBindings()
        itemView.setOnClickListener {
            onCampaignAndShopClickListener.onStartItemClick(shopOffer)
        }
    }
}
