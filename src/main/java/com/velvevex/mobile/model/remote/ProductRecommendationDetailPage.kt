/*
 * Holds the product recommendation sections for a detail page, with none by default.
 */
package com.velvevex.mobile.model.remote

data class ProductRecommendationDetailPage(
    val sections: List<ProductRecommendationSection> = emptyList()
)
