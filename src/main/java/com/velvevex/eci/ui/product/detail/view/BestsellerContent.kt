/*
 * Binds one BestsellerModel at construction and draws it with ProductBestseller inside ContentHost
 * each time render is composed.
 */
package com.velvevex.eci.ui.product.detail.view

import theme.ContentHost
import androidx.compose.runtime.Composable
import com.velvevex.mobile.model.local.product.BestsellerModel
import product.compose.ProductBestseller

class BestsellerContent(private val model: BestsellerModel) {
    @Composable
    fun render() = ContentHost {
        ProductBestseller(bestsellerModel = model)
    }
}
