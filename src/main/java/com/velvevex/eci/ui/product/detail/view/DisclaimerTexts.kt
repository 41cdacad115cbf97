package com.velvevex.eci.ui.product.detail.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.remote.DisclaimerText
import disclaimer.DisclaimerList
import resources.ResourceIds

@Composable
internal fun DisclaimerTexts(
    disclaimers: List<DisclaimerText>,
    fragment: ProductDetailFragment,
) {
    // Only each disclaimer's htmlContent is passed, in list order; an empty list gives none.
    DisclaimerList(
        modifier = Modifier
            .padding(8.dp),
        disclaimer = disclaimers.map { it.htmlContent },
        footnoteSymbol = fragment.translationUtils.getString(ResourceIds.footnoteSymbol),
        onUrlClicked = { url ->
            fragment.viewModel.openUrl(url)
        }
    )
}
