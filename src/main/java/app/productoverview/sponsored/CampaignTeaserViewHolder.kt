/*
 * Holds one campaign teaser row and pushes its model into the generated binding.
 */
package app.productoverview.sponsored

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CampaignTeaserBinding
import com.velvevex.eci.service.viewstatemodel.productoverview.CampaignTeaserModel

class CampaignTeaserViewHolder(private val binding: CampaignTeaserBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(campaignTeaserModel: CampaignTeaserModel) {
        binding.setModel(campaignTeaserModel)
        // Evaluates the new model immediately, so a recycled row does not keep the previous item's
        // values until the next frame.
        binding.executePendingBindings()
    }
}
