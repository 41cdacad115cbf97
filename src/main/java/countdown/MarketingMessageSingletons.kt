package countdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.productdetail.MarketingMessageCardModel

/**
 * Composable lambda showing one fixed marketing card. Its label, colours, countdown timestamp and
 * padding are all literals here, so changing the card means editing this block.
 */
val marketingmessagelambda: @Composable () -> Unit = {
    marketingMessage(
        item = MarketingMessageCardModel(
            label = "<font color=\\\"#c10811\\\"><strong>4.95 &euro;</strong></font><strong> Versandkosten ab 39 &euro;</strong>\n<font color=\\\"#c10811\\\"><strong>SPAREN</strong></font>\n<font color=\\\"#c10811\\\"><sup><strong>3</strong></sup></font><strong> | </strong>\n<font color=\\\"#c10811\\\"><strong>Code: LDD</strong></font><strong> | </strong>\n<a href=\\\"https://www.shop.example/c/deal-days/a10012360\\\">Jetzt klicken!</a>",
            immutable = true,
            backgroundColor = "#FFFFF000",
            countdownDuration = 0.7f,
            padding = 10.dp,
            countdown = CountdownModel(
                timestamp = 1590962400000L,
                backgroundColor = "#FFFFFDD6",
                color = "#FF353B42"
            )
        )
    )
}
