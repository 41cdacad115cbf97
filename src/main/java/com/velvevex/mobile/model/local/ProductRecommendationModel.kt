/*
 * Holds a titled list of product recommendations, both empty by default.
 */
package com.velvevex.mobile.model.local

data class ProductRecommendationModel(
    val title: String = "",
    val products: List<ProductRecommendation> = listOf()
)
