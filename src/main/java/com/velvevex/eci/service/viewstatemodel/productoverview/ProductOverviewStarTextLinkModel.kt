/*
 * Wraps a StarTextLinkModel as a product overview entry, passing 2 and the campaign short title to
 * ProductOverviewModel.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

import com.velvevex.mobile.model.local.product.StarTextLinkModel

class ProductOverviewStarTextLinkModel @JvmOverloads constructor(
    campaignShortTitle: String,
    val starTextLinkModel: StarTextLinkModel
) : ProductOverviewModel(
    2,
    campaignShortTitle
)
