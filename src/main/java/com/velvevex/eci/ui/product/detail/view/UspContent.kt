/*
 * Draws the second USP of a UspListModel with ProductUsp inside ContentHost. The list's other
 * entries are not drawn here.
 */
package com.velvevex.eci.ui.product.detail.view

import theme.ContentHost
import androidx.compose.runtime.Composable
import com.velvevex.mobile.model.local.product.UspListModel
import product.compose.ProductUsp

class UspContent(private val model: UspListModel) {
    @Composable
    fun render() = ContentHost { ProductUsp(uspModel = model.secondUsp) }
}
