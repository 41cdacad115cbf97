/*
 * Renders the empty-cart screen with Compose, reading its text, visibility flags and slider and
 * shopping-list state from the fragment's cart view model. Search clicks go to the fragment and
 * shopping-list clicks go to the view model itself. An inline RecallListener handles the last-seen
 * slider by toggling products, navigating by deep link and recording tracking events.
 */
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
    @Composable
    fun renderContent() {
        // Search visibility follows isNativePaymentEnabled, and the shopping-list click listener
        // is the view model itself.
        EmptyCartView(
            text = fragment.cartViewModel.emptyCartText,
            showSearch = fragment.cartViewModel.isNativePaymentEnabled,
            searchText = fragment.cartViewModel.continueText,
            onSearchClick = fragment::navigateToSearch,
            showLastSeen = fragment.cartViewModel.showLastSeen,
            lastSeenSliderState = fragment.cartViewModel.lastSeenState,
            shoppingListInCartState = fragment.cartViewModel.shoppingListState,
            shoppingListInCartClickListener = fragment.cartViewModel,
            lastSeenSliderClickListener = object : RecallListener {
                // The tile's shopping-list button puts the product on the shopping list or takes it off.
                override fun onRecallShown(product: LastSeenProductModel) {
                    fragment.cartViewModel.toggleShoppingList(product)
                }

                override fun onRecallDismissed() {
                    // Opens the last-seen overview first, then records the show-all tracking
                    // event.
                    fragment.navigateToDeepLink(LastSeenProductOverviewDeepLink())
                    fragment.cartViewModel.trackLastSeenShowAll()
                }

                override fun onRecallConfirmed(product: LastSeenProductModel) {
                    // Opens product details with the fixed action list and the recommendation flag
                    // set, then tracks the click for that product.
                    fragment.navigateToDeepLink(
                        ProductDetailDeepLink(
                            id = product.productId,
                            title = product.title,
                            actionList = "reco_home_last_seen",
                            isFromRecommendation = true
                        )
                    )
                    fragment.cartViewModel.trackLastSeenProductClick(product)
                }
            },
        )
    }
}
