/*
 * Shows a mixed list of campaign overview rows in a RecyclerView. Each model's viewType number
 * picks both the holder built in onCreateViewHolder and the casts made in onBindViewHolder. Types
 * 1 and 4 get Compose-backed holders, and 2, 3, 5 and 6 get data-binding holders. Any other number
 * gets a clickable card. The item list is the one piece of state shared by getItemCount,
 * getItemViewType and binding, and setItems replaces it without calling any notify method.
 */
package campaign.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.AnalyticsManager
import app.databinding.CampaignOverviewBinding
import app.databinding.CampaignOverviewBinding2
import app.databinding.ClickableCardBinding
import app.databinding.ListScreenBinding2
import app.home.recommendation.RecommendationsSectionViewHolder
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewBaseModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewProductRecommendationsModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewStarTextLinkModel
import app.header.HeaderHolder
import app.legalnotice.StartStarTextLinkBinding

/**
 * The analytics manager and the redesign flag go only to the recommendations holder (type 5). The
 * click listener goes to the type 3, 4, 5 and default holders and to the type 6 link callback.
 */
class CampaignOverviewAdapter(
    campaignOverviewModelList: List<CampaignOverviewBaseModel>,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val clickListener: CampaignOverviewListener,
    private val useRecommandationRedesign: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a reference to the list it is given; setItems swaps this reference rather than adding
     * rows.
     */
    private var campaignItems: List<CampaignOverviewBaseModel> = campaignOverviewModelList

    /**
     * Rows on screen change only after the caller signals a data change to RecyclerView, because
     * no notify call is made here.
     */
    fun setItems(campaignOverviewItem: List<CampaignOverviewBaseModel>) {
        this.campaignItems = campaignOverviewItem
    }

    override fun getItemCount(): Int {
        return campaignItems.size
    }

    /**
     * The number comes straight from the model, so onCreateViewHolder and onBindViewHolder must
     * handle the same numbers the models report.
     */
    override fun getItemViewType(position: Int): Int {
        return campaignItems[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This branching must mirror onCreateViewHolder: a model whose class does not match its
        // viewType fails with a ClassCastException at the cast.
        when (campaignItems[position].viewType) {
            // A type 5 model must be CampaignOverviewProductRecommendationsModel, and only its
            // products list reaches the holder.
            5 ->
                (holder as RecommendationsSectionViewHolder).bindRecommendations((campaignItems[position] as CampaignOverviewProductRecommendationsModel).productRecommendationsItemModel.products)
            6 -> {
                val item = (campaignItems[position] as CampaignOverviewStarTextLinkModel)
                (holder as HeaderHolder).bind(item.starTextLink) {
                    clickListener.onStaticPageClicked(it.staticPageType)
                }
            }
            else ->
                (holder as CampaignOverviewViewHolder).bind(
                    campaignItems[position] as CampaignOverviewModel
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // view types are the values reported by CampaignOverviewBaseModel.viewType
        return when (viewType) {
            1 -> {
                // Compose holders get a fresh ComposeView built in code, so nothing is inflated
                // from XML for types 1 and 4.
                val composeView = ComposeView(parent.context)
                CampaignOverviewViewHolder.HeaderLargeViewHolder(composeView)
            }
            2 ->
                CampaignOverviewViewHolder.DataBindingViewHolder(CampaignOverviewBinding2.inflate(layoutInflater, parent, false))
            3 ->
                CampaignOverviewViewHolder.ParallaxCardViewHolder(CampaignOverviewBinding.inflate(layoutInflater, parent, false), clickListener)
            5 ->
                RecommendationsSectionViewHolder(ListScreenBinding2.inflate(layoutInflater, parent, false), googleAnalyticsUtils, useRecommandationRedesign, clickListener)
            6 ->
                HeaderHolder(StartStarTextLinkBinding.inflate(layoutInflater, parent, false))
            4 -> {
                val composeView = ComposeView(parent.context)
                CampaignOverviewViewHolder.ShowAllProductsViewHolder(composeView, clickListener)
            }
            else ->
                CampaignOverviewViewHolder.ClickableCardViewHolder(ClickableCardBinding.inflate(layoutInflater, parent, false), clickListener)
        }
    }
}
