/*
 * One titled list of products for a recommendation page, with a type defaulting to RECOMMENDATION.
 */
package com.velvevex.mobile.model.remote

data class ProductRecommendationSection constructor(
    val title: String = "",
    val products: List<Product> = emptyList(),
    val type: ProductRecommendationType = ProductRecommendationType.RECOMMENDATION
)
