/*
 * Shows the model's scarcity message box with the shared horizontal content padding at its sides
 * and 16 dp above and below.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import jalbebex.JalbeBex
import app.productdetail.ProductDetailModel
import resources.R

internal class ScarcityMessageText(private val model: ProductDetailModel) {

    @Composable
    fun Content() {
        // Reading the dimension from resources keeps the start and end padding in step with other
        // content that uses the same dimension.
        val padding = dimensionResource(id = R.dimen.contentPaddingHorizontal)

        JalbeBex(
            modifier = Modifier.padding(start = padding, top = 16.dp, end = padding, bottom = 16.dp),
            jalbeBexModel = model.scarcityMessageBoxModel
        )
    }
}
