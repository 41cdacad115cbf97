package recommendation

import com.velvevex.mobile.model.local.ProductRecommendation

/** What a tap on a recommendation leads to; each carries the recommendation tapped. */
sealed class RecommendationAction(val productRecommendation: ProductRecommendation) {
    class VariantAction(productRecommendation: ProductRecommendation) : RecommendationAction(productRecommendation)
    class SalesStaggeringAction(productRecommendation: ProductRecommendation) : RecommendationAction(productRecommendation)
    class DigitalAction(productRecommendation: ProductRecommendation) : RecommendationAction(productRecommendation)
}
