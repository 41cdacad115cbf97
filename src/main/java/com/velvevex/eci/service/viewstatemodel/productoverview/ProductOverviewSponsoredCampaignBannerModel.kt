/*
 * Holds a sponsored campaign banner's image URL, its click target and the impression data for
 * tracking it.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

import com.velvevex.mobile.model.local.product.AdTagModel

/**
 * Passes 17 as the first superclass argument, unlike the 0 passed by the product tile.
 */
class ProductOverviewSponsoredCampaignBannerModel(
    val bannerUrl: String,
    val targetUrl: String,
    val sponsoredImpressionId: String,
    val sponsoredImpressionPayload: String,
    val adTagModel: AdTagModel,
    campaignShortTitle: String = "",
    backgroundColor: Int = 0,
    anchorId: String = "",
) : ProductOverviewModel(
    17,
    campaignShortTitle,
    backgroundColor,
    anchorId
)
