/*
 * Renders GardaBex with the model's index models and sends data sheet clicks to a handler that
 * navigates from the given fragment.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.compose.runtime.Composable
import app.productdetail.ProductDetailModel
import gardabex.GardaBex

internal class GardaBexRow(
    private val model: ProductDetailModel,
    private val fragment: ProductDetailFragment
) {

    @Composable
    fun Content() {
        GardaBex(
            models = model.indexModels,
            dataSheetClickHandler = DataSheetClickHandler(fragment, model)
        )
    }
}
