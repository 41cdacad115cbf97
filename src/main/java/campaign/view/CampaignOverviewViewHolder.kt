package campaign.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.databinding.CampaignOverviewBinding
import app.databinding.CampaignOverviewBinding2
import app.databinding.ClickableCardBinding
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel

/**
 * The rows of the campaign overview, one per view type that CampaignOverviewAdapter creates; each
 * shows one CampaignOverviewModel and hands a click on to the overview's listener.
 */
sealed class CampaignOverviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(campaignOverviewModel: CampaignOverviewModel)

    /** View type 1: the campaign's title as a large header. */
    class HeaderLargeViewHolder(private val composeView: ComposeView) : CampaignOverviewViewHolder(composeView) {
        init {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        override fun bind(campaignOverviewModel: CampaignOverviewModel) {
            composeView.setContent {
                Text(text = campaignOverviewModel.title, modifier = Modifier.padding(16.dp))
            }
        }
    }

    /** View type 2: a small title row. */
    class DataBindingViewHolder(private val binding: CampaignOverviewBinding2) : CampaignOverviewViewHolder(binding.root) {
        override fun bind(campaignOverviewModel: CampaignOverviewModel) {
            binding.setCampaignModel(campaignOverviewModel)
            binding.executePendingBindings()
        }
    }

    /** View type 3: "all categories" and the way back to an earlier campaign of the path. */
    class ParallaxCardViewHolder(
        private val binding: CampaignOverviewBinding,
        private val clickListener: CampaignOverviewListener
    ) : CampaignOverviewViewHolder(binding.root) {
        override fun bind(campaignOverviewModel: CampaignOverviewModel) {
            binding.setModel(campaignOverviewModel)
            binding.executePendingBindings()
            binding.card.setOnClickListener { clickListener.onCampaignLinkClicked(campaignOverviewModel) }
        }
    }

    /** View type 4: the button that shows all products of the campaign. */
    class ShowAllProductsViewHolder(
        private val composeView: ComposeView,
        private val clickListener: CampaignOverviewListener
    ) : CampaignOverviewViewHolder(composeView) {
        init {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        override fun bind(campaignOverviewModel: CampaignOverviewModel) {
            composeView.setContent {
                Text(
                    text = campaignOverviewModel.navigationTitle,
                    modifier = Modifier.fillMaxWidth()
                        .clickable { clickListener.onCampaignActionClicked(campaignOverviewModel) }
                        .padding(16.dp)
                )
            }
        }
    }

    /** Every other view type: a card of a sub-campaign. */
    class ClickableCardViewHolder(
        private val binding: ClickableCardBinding,
        private val clickListener: CampaignOverviewListener
    ) : CampaignOverviewViewHolder(binding.root) {
        override fun bind(campaignOverviewModel: CampaignOverviewModel) {
            binding.setModel(campaignOverviewModel)
            binding.executePendingBindings()
            binding.root.setOnClickListener { clickListener.onCampaignClicked(campaignOverviewModel) }
        }
    }
}
