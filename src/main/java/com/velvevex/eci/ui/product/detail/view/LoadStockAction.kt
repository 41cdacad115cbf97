/*
 * Function object that asks the fragment's view model to load stock.
 */
package com.velvevex.eci.ui.product.detail.view

internal class LoadStockAction(
    private val fragment: ProductDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadStock()
    }
}
