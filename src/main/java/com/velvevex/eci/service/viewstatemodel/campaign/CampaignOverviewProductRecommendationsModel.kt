/*
 * Wraps a product recommendations item as a campaign overview entry that reports the fixed view
 * type 5.
 */
package com.velvevex.eci.service.viewstatemodel.campaign

import com.velvevex.eci.service.viewstatemodel.start.ProductRecommendationsItemModel

class CampaignOverviewProductRecommendationsModel( val productRecommendationsItemModel: ProductRecommendationsItemModel) : CampaignOverviewBaseModel {
    override val viewType: Int = 5
}
