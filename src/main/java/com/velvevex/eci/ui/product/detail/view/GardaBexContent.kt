/*
 * Wraps the GardaBex row in the app theme, so the row's composables draw with the theme's styling.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.compose.runtime.Composable
import app.productdetail.ProductDetailModel
import theme.AppTheme

internal class GardaBexContent(
    private val model: ProductDetailModel,
    private val fragment: ProductDetailFragment
) {

    @Composable
    fun Content() {
        AppTheme {
            GardaBexRow(model = model, fragment = fragment).Content()
        }
    }
}
