package com.velvevex.eci.service.viewstatemodel.campaign

import com.velvevex.mobile.model.local.product.StarTextLinkModel

/**
 * A star-text link row of the campaign overview; the adapter shows it as view type 6.
 */
data class CampaignOverviewStarTextLinkModel(val starTextLink: StarTextLinkModel) : CampaignOverviewBaseModel {
    override val viewType: Int = 6
}
