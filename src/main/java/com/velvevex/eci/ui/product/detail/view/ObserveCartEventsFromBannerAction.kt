/*
 * Banner-side function object; it starts the same cart-event observation as
 * ObserveCartEventsAction.
 */
package com.velvevex.eci.ui.product.detail.view

internal class ObserveCartEventsFromBannerAction(
    private val fragment: ProductDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.observeCartEvents()
    }
}
