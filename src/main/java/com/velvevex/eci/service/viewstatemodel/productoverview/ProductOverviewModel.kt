package com.velvevex.eci.service.viewstatemodel.productoverview

/**
 * Base model class for the product overview items, identified by their view type.
 */
open class ProductOverviewModel(
    var viewType: Int,
    val campaignShortTitle: String = "",
    val backgroundColor: Int = 0,
    val anchorId: String = "",
)
