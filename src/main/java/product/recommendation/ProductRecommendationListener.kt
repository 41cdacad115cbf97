package product.recommendation

import com.velvevex.mobile.model.local.ProductRecommendation

/**
 * Clicks on a recommended product: the product itself (with its position in the row), its
 * shopping-list toggle and its add-to-cart button.
 */
interface ProductRecommendationListener {
    fun onProductClick(productRecommendation: ProductRecommendation, position: Int)

    fun onAddToCart(productRecommendation: ProductRecommendation, position: Int)

    fun onFavoriteClick(productRecommendation: ProductRecommendation)
}
