/*
 * Runs the product detail screen's setup as a coroutine body. It records tracking information on
 * the fragment's view model, binds product data and may start a deep link task. It then wires up
 * the remaining bindings through the fragment's static bind helpers, in order.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SetupCoroutine2(private val fragment: ProductDetailFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val productDetailViewModel2 = fragment.productDetailViewModel
        // Tracking information is set before bindProductData, so it is already present when
        // product data is bound.
        productDetailViewModel2.setTrackingInformation(ProductDetailFragment.getTrackingInformation(fragment))
        ProductDetailFragment.bindProductData(fragment)
        if (ProductDetailFragment.hasPendingDeepLink(fragment)) {
            // launch returns at once, so the IO task runs alongside the remaining bind calls; it
            // belongs to the fragment's lifecycleScope and is cancelled when that lifecycle is
            // destroyed.
            fragment.lifecycleScope.launch(Dispatchers.IO, block = ProductDetailIoTask(productDetailViewModel2))
        }
        ProductDetailFragment.bindQuantityPicker(fragment)
        ProductDetailFragment.bindMiniCart(fragment)
        ProductDetailFragment.bindFavorites(fragment)
        ProductDetailFragment.bindSizeFitEvents(fragment)
        ProductDetailFragment.bindDeepLinkEvents(fragment)
        ProductDetailFragment.bindLoadingState(fragment)
        ProductDetailFragment.bindShareLink(fragment)
        ProductDetailFragment.bindAllNavigation(fragment)
        ProductDetailFragment.bindErrorEvents(fragment)
        ProductDetailFragment.bindRecommendations(fragment)
        ProductDetailFragment.bindCampaignOverview(fragment)
        ProductDetailFragment.bindStockAvailability(fragment)
        ProductDetailFragment.bindStockVariants(fragment)
        ProductDetailFragment.bindCloseOnSuccess(fragment)
        ProductDetailFragment.bindBackInStock(fragment)
        ProductDetailFragment.bindAgeVerification(fragment)
        ProductDetailFragment.bindMarketingMessages(fragment)
        ProductDetailFragment.bindProductOverview(fragment)
    }
}
