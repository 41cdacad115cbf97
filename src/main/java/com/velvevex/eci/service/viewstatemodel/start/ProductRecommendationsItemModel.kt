/*
 * Holds a titled, mutable list of product recommendations as a start item reporting view type 6.
 */
package com.velvevex.eci.service.viewstatemodel.start

import com.velvevex.mobile.model.local.ProductRecommendation

data class ProductRecommendationsItemModel(
    val products: MutableList<ProductRecommendation> = mutableListOf(),
    val title: String = ""
) : StartItemModel {
    override val viewType: Int
        get() = 6
}
