/*
 * Image teaser with a title and target URL under view type 4; it forwards the campaign title,
 * colour and anchor id to the base class.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

class EmotionalTeaserModel(
    val imageUrl: String = "",
    val title: String = "",
    val targetUrl: String = "",
    campaignShortTitle: String = "",
    backgroundColor: Int = 0,
    anchorId: String = ""
) : ProductOverviewModel(
    viewType = 4,
    campaignShortTitle = campaignShortTitle,
    backgroundColor = backgroundColor,
    anchorId = anchorId
)
