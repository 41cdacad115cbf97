/*
 * Binds a campaign group title model through data binding; executePendingBindings applies it at
 * once, so the row is measured with the new title rather than on the next frame.
 */
package app.start.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CampaignGroupTitleBinding
import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel

class CampaignGroupTitleViewHolder(private val binding: CampaignGroupTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(groupTitleItemModel: CampaignGroupTitleItemModel) {
        binding.setCampaignGroupTitle(groupTitleItemModel)
        binding.executePendingBindings()
    }
}
