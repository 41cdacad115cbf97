package app.productdetail

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import countdown.CountdownModel

/**
 * A marketing message card: its HTML text, colours and shape, an optional countdown and icon, and
 * the handler for a tap (with the link tapped in the text, if any).
 */
data class MarketingMessageCardModel(
    val htmlContent: String = "",
    val rounded: Boolean = false,
    val backgroundColor: String = "",
    val borderWidth: Float = 0f,
    val borderColor: String = "",
    val padding: Dp = 0.dp,
    val height: Dp = Dp.Unspecified,
    val buttonTextStyle: TextStyle = TextStyle.Default,
    val isTimerShown: Boolean = false,
    val countdownModel: CountdownModel? = null,
    val isClickable: Boolean = false,
    val iconUrl: String = "",
    val onClick: (String?) -> Unit = {},
)
