/*
 * Renders product disclaimers as a list padded by 8 dp, handing their HTML content and a footnote
 * symbol from resources to DisclaimerList and forwarding link taps to the caller.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.remote.DisclaimerText
import disclaimer.DisclaimerList
import androidx.compose.ui.res.stringResource
import com.velvevex.eci.R

@Composable
internal fun DisclaimerTexts(
    disclaimers: List<DisclaimerText>,
    onUrlClicked: (String) -> Unit,
) {
    DisclaimerList(
        modifier = Modifier
            .padding(8.dp),
        disclaimer = disclaimers.map { it.htmlContent },
        footnoteSymbol = stringResource(R.string.footnote_symbol),
        onUrlClicked = onUrlClicked
    )
}
