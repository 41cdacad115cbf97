/*
 * Suspending router that sends the fragment to checkout or to the shopping cart according to the
 * quick-buy target.
 */
package com.velvevex.eci.ui.product.detail.view

import Ti.a_2
import com.velvevex.mobile.model.local.QuickBuyTarget

internal suspend fun routeQuickBuy(target: QuickBuyTarget, fragment: ProductDetailFragment) {
    when (target) {
        QuickBuyTarget.CHECKOUT -> {
            // Tracking happens before navigation, and only for CHECKOUT.
            fragment.viewModel.trackCheckout()
            fragment.navigateToCheckout()
        }

        QuickBuyTarget.SHOPPING_CART -> fragment.navigateToShoppingCart()
        else -> {
            a_2.a.i("No further Routing needed for $target")
        }
    }
}
