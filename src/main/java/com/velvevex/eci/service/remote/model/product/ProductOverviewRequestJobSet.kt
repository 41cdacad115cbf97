package com.velvevex.eci.service.remote.model.product

import com.velvevex.eci.service.viewstatemodel.productoverview.CampaignTeaserModel
import com.velvevex.mobile.model.remote.product.ProductOverviewRequest

/**
 * Pairs a product overview request with an optional campaign teaser model; both have defaults, so
 * it can be built with no arguments.
 */
data class ProductOverviewRequestJobSet(val productOverviewRequest: ProductOverviewRequest = ProductOverviewRequest(), val campaignTeaserModel: CampaignTeaserModel? = null)
