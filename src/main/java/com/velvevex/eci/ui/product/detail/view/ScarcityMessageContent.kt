/*
 * Wraps the scarcity message text in the app theme so the message box renders with theme styling.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.compose.runtime.Composable
import app.productdetail.ProductDetailModel
import theme.AppTheme

internal class ScarcityMessageContent(private val model: ProductDetailModel) {

    @Composable
    fun Content() {
        AppTheme {
            ScarcityMessageText(model).Content()
        }
    }
}
