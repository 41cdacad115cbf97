/*
 * Stores a composable lambda that renders one MarketingMessage from a fixed card: HTML text with
 * colored bold parts and a link, inside a rounded box with set background, border width, padding
 * and a countdown.
 */
package countdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.productdetail.MarketingMessageCardModel

/**
 * endInMillis is a fixed Long, not computed from the current time. The countdown colors are passed
 * as hex strings, in the same form as the card background.
 */
val marketingmessagelambda: @Composable () -> Unit = {
    MarketingMessage(
        marketingMessageModel = MarketingMessageCardModel(
            htmlContent = "<font color=\"#c10811\"><strong>4.95 &euro;</strong></font><strong> Versandkosten ab 39 &euro;</strong>\n<font color=\"#c10811\"><strong>SPAREN</strong></font>\n<font color=\"#c10811\"><sup><strong>3</strong></sup></font><strong> | </strong>\n<font color=\"#c10811\"><strong>Code: LDD</strong></font><strong> | </strong>\n<a href=\"https://www.shop.example/c/deal-days/a10012360\">Jetzt klicken!</a>",
            rounded = true,
            backgroundColor = "#FFFFF000",
            borderWidth = 0.7f,
            padding = 10.dp,
            countdownModel = CountdownModel(
                endInMillis = 1590962400000L,
                countdownItemBackgroundColorString = "#FFFFFDD6",
                countdownItemForegroundColorString = "#FF353B42"
            )
        )
    )
}
