/*
 * Groups recommendations of one type under a shared title, to be shown together as one list.
 */
package com.velvevex.mobile.model.local

import com.velvevex.mobile.model.remote.ProductRecommendationType

data class ProductRecommendationList(
    val type: ProductRecommendationType,
    val title: String,
    val recommendations: List<ProductRecommendation>
)
