package com.velvevex.eci.ui.product.detail.view

import androidx.compose.runtime.Composable
import com.velvevex.mobile.model.local.product.PriceModel
import pricelabel.PriceAlignment
import pricelabel.PriceLabel

class PriceContent(private val model: PriceModel) {
    /**
     * Always draws as not discounted, with its unit shown and right-aligned, whatever the model
     * holds.
     */
    @Composable
    fun render() =
        PriceLabel(
            model = model,
            isDiscounted = false,
            showUnit = true,
            alignment = PriceAlignment.RIGHT
        )
}
