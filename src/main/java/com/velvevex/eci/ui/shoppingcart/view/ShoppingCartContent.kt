package com.velvevex.eci.ui.shoppingcart.view

import androidx.compose.runtime.Composable
import app.lantedex.listener.RecallListener
import app.lastseen2.LastSeenProductModel
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.product.LastSeenProductOverviewDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import shoppingcart.composables.EmptyCartView

class ShoppingCartContent(
    private val fragment: ShoppingCartFragment
) {
    /**
     * Every value below is read from the view model each time this composable runs; none is
     * remembered.
     */
    @Composable
    fun renderContent() {
        val label = fragment.cartViewModel.getCheckoutLabel()
        val enabled = fragment.cartViewModel.getNativePaymentEnabled()

        EmptyCartView(
            label = label,
            enabled = enabled,
            text = fragment.cartViewModel.getSummaryText(),
            onSearchClick = fragment::onSearchClick,
            screenConfig = fragment.cartViewModel.getScreenConfig(),
            nativePaymentAllowed = fragment.cartViewModel.getNativePaymentAllowed(),
            lastSeenState = fragment.cartViewModel.getLastSeenState(),
            uiState = fragment.cartViewModel.getUiState(),
            cartViewModel = fragment.cartViewModel,
            recallListener = object : RecallListener {
                // A product that is shown is recorded in the last-seen list.
                override fun onRecallShown(product: LastSeenProductModel) {
                    fragment.cartViewModel.addLastSeenProduct(product)
                }

                // Dismissing opens the full last-seen overview and only then tracks it.
                override fun onRecallDismissed() {
                    fragment.navigateToDeepLink(LastSeenProductOverviewDeepLink())
                    fragment.cartViewModel.trackShowAllLastSeen()
                }

                override fun onRecallConfirmed(product: LastSeenProductModel) {
                    // The source tag and recommendation flag mark this product detail as opened
                    // from the last-seen list.
                    fragment.navigateToDeepLink(
                        ProductDetailDeepLink(
                            id = product.productId,
                            title = product.title,
                            source = "reco_home_last_seen",
                            isRecommendation = true
                        )
                    )
                    fragment.cartViewModel.trackLastSeenProductClick(product)
                }
            },
        )
    }
}
