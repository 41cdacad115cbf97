/*
 * Builds CampaignOverviewModel entries either from an already mapped CampaignItemModel or directly
 * from a remote Campaign, and wraps star text links for the overview. The Campaign path recurses
 * through campaignsToOverviewModels. Each Campaign among containerItems is mapped the same way
 * into subItems, so a nested campaign tree becomes a nested model tree, and items that are not
 * Campaigns are dropped. The CampaignItemModel path passes no subItems or subContainerDataPath and
 * always creates a fresh DataPostPayload. Its dataPath may already be the sub-container path
 * chosen by toCampaignItemModel. Both paths fix viewType at 0.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import app.spannable.toStarTextLinkModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewStarTextLinkModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.mobile.model.remote.StarTextLink
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.search.DataPostPayload

/**
 * Mapper extension to convert CampaignItemModel to CampaignOverviewModel
 */
fun CampaignItemModel.toCampaignOverviewModel(): CampaignOverviewModel =
    CampaignOverviewModel(
        id = id,
        viewType = 0,
        type = type,
        title = title,
        subTitle = subTitle,
        shortTitle = shortTitle,
        imageUrl = imageUrl,
        url = url,
        dataPath = dataPath,
        dataPostPayload = DataPostPayload(),
        hasSubContainer = hasSubContainer,
        containerItemDisplayModeChangeIsPossible = isProductItemDisplayModeChangePossible,
        containerItemDisplayMode = productItemDisplayMode,
        backgroundColor = backgroundColor,
        containsHeaderTeaser = containsHeaderTeaser,
    )

/**
 * Mapper extension to convert Campaign to CampaignOverviewModel
 */
fun Campaign.toCampaignOverviewModelFromCampaign(): CampaignOverviewModel =
    CampaignOverviewModel(
        id = campaignId,
        viewType = 0,
        type = campaignType,
        title = campaignLanguageSet.title,
        subTitle = campaignLanguageSet.subTitle,
        shortTitle = when (val shortTitle = campaignLanguageSet.shortTitle) {
            "" -> campaignLanguageSet.title
            else -> shortTitle
        },
        imageUrl = imageUrl,
        url = url,
        hasSubContainer = hasSubContainer,
        dataPath = dataPath,
        dataPostPayload = dataPostPayload ?: DataPostPayload(),
        containerItemDisplayModeChangeIsPossible = containerItemDisplayModeChangeIsPossible,
        containerItemDisplayMode = containerItemDisplayMode,
        subContainerDataPath = subContainerDataPath,
        subItems = containerItems.filterIsInstance<Campaign>().campaignsToOverviewModels(),
        backgroundColor = backgroundColor,
        containsHeaderTeaser = containsHeaderTeaser
    )

/**
 * Helper extension function for converting lists of Campaign to CampaignOverviewModel
 */
private fun List<Campaign>.campaignsToOverviewModels(): List<CampaignOverviewModel> =
    this.map { it.toCampaignOverviewModelFromCampaign() }

/**
 * Mapper extension to convert StarTextLink to CampaignOverviewStarTextLinkModel
 */
fun StarTextLink.toCampaignOverviewStarTextLinkModel(): CampaignOverviewStarTextLinkModel {
    // The conversion to the shared star text link model happens first, and this function only
    // wraps the result for the campaign overview.
    val model = toStarTextLinkModel()
    return CampaignOverviewStarTextLinkModel(starTextLink = model)
}
