/*
 * Holds a product detail model and its fragment, and draws the age-verification popup from them
 * inside ContentHost.
 */
package com.velvevex.eci.ui.product.detail.view

import theme.ContentHost
import androidx.compose.runtime.Composable
import app.productdetail.ProductDetailModel

class AgeVerificationPopupContent2Class(
    private val model: ProductDetailModel,
    private val fragment: ProductDetailFragment
) {
    @Composable
    fun render() = ContentHost {
        AgeVerificationPopupContent2(model, fragment)
    }
}
