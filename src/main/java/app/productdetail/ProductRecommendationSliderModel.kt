package app.productdetail

import com.velvevex.mobile.model.local.ProductRecommendation

/**
 * Model will be intended for the product slider in the productdetail screen.
 */
data class ProductRecommendationSliderModel(
    val title: String = "",
    val recommendations: List<ProductRecommendation> = emptyList(),
    val isAd: Boolean = false
)
