/*
 * Draws a product detail model's stepper with ProductCountStepper, always enabled and colored from
 * ResourceIds.stepperColor, without a ContentHost wrapper.
 */
package com.velvevex.eci.ui.product.detail.view

import app.adtag.ProductCountStepper
import app.productdetail.ProductDetailModel
import androidx.compose.runtime.Composable
import app.resources.ResourceIds

class ProductCountStepperContent(private val model: ProductDetailModel) {
    @Composable
    fun render() = ProductCountStepper(
        model.stepperModel,
        ResourceIds.stepperColor,
        isEnabled = true
    )
}
