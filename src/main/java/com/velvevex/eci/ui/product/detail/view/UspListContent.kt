package com.velvevex.eci.ui.product.detail.view

import androidx.compose.runtime.Composable
import com.velvevex.mobile.model.local.product.UspListModel
import theme.AppTheme

internal class UspListContent(private val model: UspListModel) {

    @Composable
    fun Content() {
        AppTheme {
            // The second USP shows in the page's own USP view; this list adds the third.
            ThirdUspContentItem(model).render()
        }
    }
}
