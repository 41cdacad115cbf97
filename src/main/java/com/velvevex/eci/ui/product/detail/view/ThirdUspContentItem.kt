/*
 * Draws only the third USP of a UspListModel with ProductUsp, called directly without ContentHost.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.compose.runtime.Composable
import com.velvevex.mobile.model.local.product.UspListModel
import product.compose.ProductUsp

class ThirdUspContentItem(private val model: UspListModel) {
    @Composable
    fun render() = ProductUsp(uspModel = model.thirdUsp)
}
