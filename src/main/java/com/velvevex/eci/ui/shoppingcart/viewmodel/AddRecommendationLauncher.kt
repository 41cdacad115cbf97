/*
 * Adds a recommended product to the cart. On the IO dispatcher in the view model's scope, it
 * copies the recommendation's title, image, ids, label, share link, add-to-cart flag and prices
 * into a CartLine, fetches the product from the repository, and passes the line to the cart store.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import request.ProductRequest
import cartline.CartLine
import androidx.lifecycle.viewModelScope
import com.velvevex.mobile.model.local.ProductRecommendation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddRecommendationLauncher(
    private val model: ShoppingCartViewModel,
    private val recommendation: ProductRecommendation
) : () -> Unit {
    override fun invoke() {
        // The launch returns at once, so the caller cannot tell when the line has been stored.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.cartStore().addLine(
                CartLine(
                    name = recommendation.title,
                    product = model.productRepository().fetch(ProductRequest.Fetch()),
                    imageUrl = recommendation.imageUrl,
                    productId = recommendation.productId,
                    label = recommendation.label,
                    shareUrl = recommendation.shareUrl,
                    addToCartSupport = recommendation.addToCartSupport,
                    price = recommendation.priceModel.price,
                    basePrice = recommendation.priceModel.basePrice
                )
            )
        }
    }
}
