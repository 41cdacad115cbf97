/*
 * Turns a data sheet URL into navigation to the contents screen, passing along whether the product
 * model has variants.
 */
package com.velvevex.eci.ui.product.detail.view

import app.productdetail.ProductDetailModel

internal class DataSheetClickHandler(
    private val fragment: ProductDetailFragment,
    private val model: ProductDetailModel
) : (String) -> Unit {
    override fun invoke(dataSheetUrl: String) {
        fragment.navigator.navigateToContents(dataSheetUrl, model.hasVariants)
    }
}
