/*
 * Draws the marketing message from a product detail model's marketingMessageModel with the
 * MarketingMessage composable, wrapped in ContentHost.
 */
package com.velvevex.eci.ui.product.detail.view

import theme.ContentHost
import androidx.compose.runtime.Composable
import app.productdetail.ProductDetailModel
import countdown.MarketingMessage

class MarketingMessageContent(private val model: ProductDetailModel) {
    @Composable
    fun render() = ContentHost {
        MarketingMessage(marketingMessageModel = model.marketingMessageModel)
    }
}
