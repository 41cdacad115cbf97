/*
 * Draws a PriceModel with PriceLabel. Unlike most content classes in this package, it does not
 * wrap the label in ContentHost.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.compose.runtime.Composable
import com.velvevex.mobile.model.local.product.PriceModel
import pricelabel.PriceAlignment
import pricelabel.PriceLabel

class PriceContent(private val model: PriceModel) {
    /**
     * Always draws right-aligned.
     */
    @Composable
    fun render() =
        PriceLabel(
            priceModel = model,
            position = PriceAlignment.RIGHT
        )
}
