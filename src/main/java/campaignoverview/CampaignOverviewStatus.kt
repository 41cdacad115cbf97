package campaignoverview

import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel

/**
 * Where a tap on the campaign overview leads, as the overview's view model posts it and its
 * fragment follows it.
 */
sealed class CampaignOverviewStatus {
    /** A campaign with a sub container: a new overview of it, with the path that led there. */
    data class Campaign(
        val campaign: CampaignOverviewModel,
        val campaigns: List<CampaignOverviewModel>
    ) : CampaignOverviewStatus()

    /** A campaign without sub container: the list of its products. */
    data class ProductOverview(val campaignOverviewModel: CampaignOverviewModel) : CampaignOverviewStatus()

    data class WebView(val url: String?) : CampaignOverviewStatus()

    /** The "show all categories" entry: the overview of the top campaign at its data path. */
    data class CampaignByDataPath(val campaign: CampaignOverviewModel) : CampaignOverviewStatus()

    /** Back along the path: count + 1 screens. */
    data class Back(val count: Int) : CampaignOverviewStatus()

    object ConnectivityError : CampaignOverviewStatus()
}
