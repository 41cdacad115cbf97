/*
 * Builds a campaign teaser item of view type 9, either from raw values or from a
 * CampaignOverviewModel whose colour string is converted to an integer.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

import android.graphics.Color
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel

class CampaignTeaserModel(
    val imageUrl: String = "",
    val subTitle: String = "",
    val shouldUseReducedImageSize: Boolean = false,
    shortTitle: String = "",
    backgroundColor: Int = 0,
    anchorId: String = ""
) : ProductOverviewModel(
    viewType = 9,
    campaignShortTitle = shortTitle,
    backgroundColor = backgroundColor,
    anchorId = anchorId
) {
    /**
     * Copies each field across from the campaign model, while the caller supplies the
     * reduced-image flag.
     */
    constructor(
        campaignOverviewModel: CampaignOverviewModel,
        shouldUseReducedImageSize: Boolean
    ) : this(
        imageUrl = campaignOverviewModel.imageUrl,
        subTitle = campaignOverviewModel.subTitle,
        shouldUseReducedImageSize = shouldUseReducedImageSize,
        shortTitle = campaignOverviewModel.shortTitle,
        backgroundColor = if (campaignOverviewModel.backgroundColor.isNotEmpty()) {
            // An empty colour string skips parsing and yields 0, but a non-empty one goes to
            // Color.parseColor, which throws on an unrecognised format; for example, "#FF0000"
            // gives 0xFFFF0000.
            Color.parseColor(campaignOverviewModel.backgroundColor)
        } else {
            0
        },
        anchorId = campaignOverviewModel.anchorId
    )
}
