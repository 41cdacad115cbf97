/*
 * Shares a product by passing its share text and title to the fragment's share navigator.
 */
package com.velvevex.eci.ui.product.detail.view

import app.productdetail.ProductDetailModel

internal class ShareProductAction(
    private val fragment: ProductDetailFragment,
    private val product: ProductDetailModel,
) : () -> Boolean {
    override fun invoke(): Boolean {
        fragment.shareNavigator.openLink(fragment.context, product.shareText, product.title)
        // Returns false after opening the link, whatever openLink did.
        return false
    }
}
