/*
 * Function object that asks the fragment's view model to bind its views.
 */
package com.velvevex.eci.ui.product.detail.view

internal class BindViewsAction(
    private val fragment: ProductDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.bindViews()
    }
}
