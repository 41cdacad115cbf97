/*
 * Callbacks that the campaign overview rows report user actions through; extending the
 * recommendation listener lets one object also serve the recommendations section.
 */
package campaign.view

import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import product.recommendation.ProductRecommendationListener

interface CampaignOverviewListener : ProductRecommendationListener {
    fun onCampaignClicked(campaignOverviewModel: CampaignOverviewModel)
    fun onCampaignLinkClicked(campaignOverviewModel: CampaignOverviewModel)
    fun onCampaignActionClicked(campaignOverviewModel: CampaignOverviewModel)
    fun onStaticPageClicked(staticPageType: StaticPageType)
}
