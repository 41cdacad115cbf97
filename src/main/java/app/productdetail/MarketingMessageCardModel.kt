package app.productdetail

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import countdown.CountdownModel

/**
 * A marketing message card: its HTML text, colours and shape, a countdown (shown when an end time is
 * set) and icon, and the handler for a tap (with the link tapped in the text, if any). The text and
 * icon take the border colour; isFull centers the content.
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
    val countdownModel: CountdownModel = CountdownModel(),
    val isClickable: Boolean = false,
    val iconUrl: String = "",
    val onClick: (String?) -> Unit = {},
    val backgroundAlpha: Float = 1f,
    val isFull: Boolean = false,
)
