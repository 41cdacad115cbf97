package com.velvevex.eci.service.viewstatemodel.campaign

import com.velvevex.eci.service.viewstatemodel.start.ProductRecommendationsItemModel

/**
 * Wrapper model for campaign data
 */
data class CampaignResponseWrapperModel(
    val campaignOverviewModel: CampaignOverviewModel? = null,
    val productRecommendationsItemModel: ProductRecommendationsItemModel? = null,
    val campaignOverviewStarTextLinkModels: List<CampaignOverviewStarTextLinkModel> = emptyList()
)
