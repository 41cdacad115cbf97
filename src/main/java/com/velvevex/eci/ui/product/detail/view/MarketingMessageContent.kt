package com.velvevex.eci.ui.product.detail.view

import theme.ContentHost
import androidx.compose.runtime.Composable
import app.productdetail.ProductDetailModel
import countdown.marketingMessage

class MarketingMessageContent(private val model: ProductDetailModel) {
    @Composable
    fun render() = ContentHost {
        marketingMessage(model = model.marketingMessageModel)
    }
}
