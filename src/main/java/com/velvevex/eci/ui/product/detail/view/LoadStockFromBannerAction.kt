/*
 * Banner-side function object; it triggers the same stock load as LoadStockAction.
 */
package com.velvevex.eci.ui.product.detail.view

internal class LoadStockFromBannerAction(
    private val fragment: ProductDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadStock()
    }
}
