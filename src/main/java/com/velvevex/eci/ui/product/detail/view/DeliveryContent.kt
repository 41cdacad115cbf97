/*
 * Draws a DeliveryModel with ProductDelivery, wrapped in ContentHost, whenever render is composed.
 * The model is fixed at construction.
 */
package com.velvevex.eci.ui.product.detail.view

import theme.ContentHost
import androidx.compose.runtime.Composable
import com.velvevex.mobile.model.local.product.DeliveryModel
import product.compose.ProductDelivery

class DeliveryContent(private val model: DeliveryModel) {
    @Composable
    fun render() = ContentHost { ProductDelivery(deliveryModel = model) }
}
