package com.velvevex.eci.ui.product.detail.view

import androidx.compose.runtime.Composable
import com.velvevex.mobile.model.local.product.UspListModel
import theme.AppTheme

internal class UspListContent(private val model: UspListModel) {

    @Composable
    fun Content() {
        AppTheme {
            // A model of neither type matches no branch and renders nothing inside the theme.
            when (model) {
                is TwoUspItemsModel -> NonScrollableUspContentItem(model)
                is ThreeUspItemsModel -> ThirdUspContentItem(model)
            }
        }
    }
}
