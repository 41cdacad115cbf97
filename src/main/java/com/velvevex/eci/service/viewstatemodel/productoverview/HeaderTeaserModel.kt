/*
 * Header teaser of view type 5 whose image is hidden by default.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

/**
 * Because anchorLinks is a var, its links can be replaced after construction; the ratio string is
 * stored as given.
 */
class HeaderTeaserModel(
    val imageUrl: String = "",
    val imageIsVisible: Boolean = false,
    var anchorLinks: List<AnchorLinkModel> = listOf(),
    val dimensionRatio: String = "h,2528:900",
    campaignShortTitle: String = "",
    backgroundColor: Int = 0,
    anchorId: String = "",
) : ProductOverviewModel(
    viewType = 5,
    campaignShortTitle = campaignShortTitle,
    backgroundColor = backgroundColor,
    anchorId = anchorId
)
