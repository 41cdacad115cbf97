/*
 * Renders a clickable marketing banner with an optional tinted icon, link text and a countdown.
 * MarketingMessage reads the countdown state once and checks shouldShow. It then measures the
 * available width and passes a content lambda to the column container (below 600dp) or the row
 * container (600dp and up), which supplies the height and width modifier for it.
 * MarketingMessageContent emits the icon and text Row, followed by the countdown. Its width value,
 * together with widthBreakpoints, decides the countdown's padding and item size. Colors are hex
 * strings parsed with android.graphics.Color.parseColor, which throws IllegalArgumentException
 * when a string cannot be parsed.
 */
package countdown

import android.graphics.Color as AndroidColor
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Size
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.productdetail.MarketingMessageCardModel
import app.resources.DimenRes
import app.image.ImageLoader
import linktext.LinkText
import ui.theme.HeadlineTextStyles

/**
 * Composable function to display the marketing message with a countdown timer.
 */
@Composable
fun MarketingMessage(
    modifier: Modifier = Modifier,
    marketingMessageModel: MarketingMessageCardModel
) {
    // Get countdown state
    val countdownState = getCountdownState(marketingMessageModel.countdownModel)

    // The same countdownState value is handed to shouldShow, the content and the countdown, so all
    // three see the same state within one composition.
    if (shouldShow(marketingMessageModel, countdownState)) {
        // A tap anywhere on the box calls onClick with an empty string, while LinkText receives
        // the same onClick for its own link taps.
        BoxWithConstraints(
            modifier = modifier.then(Modifier.clickable(onClick = { marketingMessageModel.onClick("") }))
        ) {
            // Get dimensions
            val width = maxWidth.value
            // This dimension is used only as start and end padding of the content; the icon itself
            // is fixed at 28dp.
            val iconSize = dimensionResource(DimenRes.dimen_icon_size)

            // Determine background color
            val backgroundColor = Color(AndroidColor.parseColor(marketingMessageModel.backgroundColor))

            // Display content
            Surface(
                shape = RoundedCornerShape(if (marketingMessageModel.rounded) 8.dp else 0.dp),
                border = BorderStroke(2.dp, backgroundColor)
            ) {
                val contentModifier = Modifier
                    .background(backgroundColor.copy(alpha = marketingMessageModel.backgroundAlpha))
                    .fillMaxWidth()
                    .padding(start = iconSize, end = iconSize)
                // isFull also centers the text and drops fillMaxWidth from it, and the containers
                // use the Center case to give the content full width.
                val horizontalArrangement = if (marketingMessageModel.isFull) {
                    Arrangement.Center
                } else {
                    Arrangement.Start
                }
                // Main content
                val content: @Composable (modifier: Modifier) -> Unit = { modifier ->
                    MarketingMessageContent(
                        modifier = modifier,
                        marketingMessageModel = marketingMessageModel,
                        countdownState = countdownState,
                        width = width,
                        horizontalArrangement = horizontalArrangement
                    )
                }
                // For example, a width of 599.5 gives the column layout and 600 gives the row
                // layout.
                if (width < 600f) {
                    MarketingMessageColumn(contentModifier, marketingMessageModel, content, horizontalArrangement)
                } else {
                    MarketingMessageRow(contentModifier, marketingMessageModel, content, horizontalArrangement)
                }
            }
        }
    }
}

/**
 * Marketing message content: optional icon and text in a row, followed by the countdown
 * when an end time is set and the countdown is not idle
 */
@Composable
private fun MarketingMessageContent(
    modifier: Modifier,
    marketingMessageModel: MarketingMessageCardModel,
    countdownState: CountdownState,
    width: Float,
    horizontalArrangement: Arrangement.Horizontal
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
       // With an empty iconUrl, both the icon and its 8dp spacer are left out.
       if (marketingMessageModel.iconUrl.isNotEmpty()) {
           MarketingMessageIcon(marketingMessageModel)
           Spacer(modifier = Modifier.width(8.dp))
       }
       LinkText(
           modifier = Modifier
               .align(Alignment.CenterVertically)
               .padding(top = 8.dp, bottom = 8.dp)
               .then(
                   if (marketingMessageModel.isFull) Modifier
                   else Modifier.fillMaxWidth()
               ),
           text = marketingMessageModel.htmlContent,
           style = marketingMessageModel.buttonTextStyle.copy(
               color = if (marketingMessageModel.borderColor.isNotEmpty()) {
                   // borderColor serves as both the text color and the icon tint; when it is
                   // empty, Unspecified lets the style's own color apply.
                   Color(AndroidColor.parseColor(marketingMessageModel.borderColor))
               } else {
                   Color.Unspecified
               },
               textAlign = if (marketingMessageModel.isFull) {
                   TextAlign.Center
               } else {
                   TextAlign.Start
               }
           ),
           onLinkClick = marketingMessageModel.onClick
       )
    }
    // These nodes are emitted in the caller's container. In the Column they stack below the text
    // row; in the Row the countdown sits after it.
    if (marketingMessageModel.countdownModel.isEndTimeSet && countdownState !is CountdownState.Idle) {
        Box(
            modifier = Modifier.padding(
                bottom = if (width < 600f) {
                    16.dp
                } else {
                    8.dp
                }
            )
        ) {
            MarketingMessageCountdown(
                countdownModel = marketingMessageModel.countdownModel,
                countdownState = countdownState,
                width = width
            )
        }
    }
}

/**
 * Countdown whose padding and size depend on the available width
 */
@Composable
private fun MarketingMessageCountdown(
    countdownModel: CountdownModel,
    countdownState: CountdownState,
    width: Float
) {
    // Wide layouts offset the countdown from the text with start and top padding, and narrow
    // layouts stretch it across the column.
    val modifier = if (width >= 600f) {
        Modifier
            .padding(
                start = 16.dp,
                top = 8.dp
            )
    } else {
        Modifier.fillMaxWidth()
    }
    CountdownItemsGroup(
        modifier,
        CountdownItemModel(
            countdownModel.getCountdownItemBackgroundColor(LocalContext.current),
            countdownModel.getCountdownItemForegroundColor(LocalContext.current),
            if (width in widthBreakpoints) {
                // Worked sizes: width 750 gives Size(35, 45) with value and unit on separate lines, width 1000
                // gives Size(66, 32), and width 400 falls through to Size(-1, -1).
                Size(35, 45)
            } else if (width > widthBreakpoints.endInclusive) {
                // widthBreakpoints is a closed range, so exactly 900 still gets Size(35, 45), and
                // only widths above 900 get Size(66, 32).
                Size(66, 32)
            } else {
                Size(-1, -1)
            },
            HeadlineTextStyles.size20,
            separateLineForValueAndUnit = width in widthBreakpoints
        ),
        countdownState
    )
}

/**
 * Icon loaded into an AndroidView image view and tinted with the message color
 */
@Composable
private fun MarketingMessageIcon(marketingMessageModel: MarketingMessageCardModel) {
    // The factory creates the image view once, and update calls loadImage each time it runs.
    AndroidView(
        factory = {
            AppCompatImageView(it).apply {
                // CENTER_INSIDE scales a large image down to fit the 28dp box without cropping.
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
        },
        modifier = Modifier.height(28.dp).width(28.dp),
        update = { view ->
            ImageLoader().loadImage(view, marketingMessageModel.iconUrl, onResult = { loaded ->
                val layerPaint = Paint().apply {
                    // SRC_ATOP paints borderColor over the image's drawn pixels and keeps its
                    // transparency. With no borderColor, the paint has no filter.
                    if (marketingMessageModel.borderColor.isNotEmpty()) {
                        colorFilter = PorterDuffColorFilter(
                            AndroidColor.parseColor(marketingMessageModel.borderColor),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                }
                if (loaded) view.setLayerPaint(layerPaint)
                false
            })
        }
    )
}

/**
 * Row container used when the marketing message is at least 600dp wide
 */
@Composable
private fun MarketingMessageRow(
    modifier: Modifier,
    marketingMessageModel: MarketingMessageCardModel,
    content: @Composable (modifier: Modifier) -> Unit,
    horizontalArrangement: Arrangement.Horizontal
) {
    // The outer row always uses SpaceBetween whatever horizontalArrangement is, so the countdown
    // is pushed toward the end.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A positive height sets a minimum height, and zero or a negative height lets the content
        // wrap its own height.
        content(
            (if (marketingMessageModel.height > 0.dp) {
                Modifier.heightIn(min = marketingMessageModel.height)
            } else {
                Modifier.wrapContentHeight()
            }).then(
                if (horizontalArrangement == Arrangement.Center) {
                    Modifier.fillMaxWidth()
                } else {
                    // weight(1f) is only available in RowScope, so the column version uses
                    // wrapContentWidth alone. Here the weight makes the text row take the space
                    // the countdown leaves.
                    Modifier.wrapContentWidth().weight(1f)
                }
            )
        )
    }
}

/**
 * Column container used when the marketing message is narrower than 600dp
 */
@Composable
private fun MarketingMessageColumn(
    modifier: Modifier,
    marketingMessageModel: MarketingMessageCardModel,
    content: @Composable (modifier: Modifier) -> Unit,
    horizontalArrangement: Arrangement.Horizontal
) {
    // In the column, horizontalArrangement only chooses the content's width modifier; children
    // stay start-aligned.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        content(
            (if (marketingMessageModel.height > 0.dp) {
                Modifier.heightIn(min = marketingMessageModel.height)
            } else {
                Modifier.wrapContentHeight()
            }).then(
                if (horizontalArrangement == Arrangement.Center) {
                    Modifier.fillMaxWidth()
                } else {
                    Modifier.wrapContentWidth()
                }
            )
        )
    }
}

/**
 * Width range (in dp) in which the countdown uses its medium size
 */
private val widthBreakpoints = 600f..900f

/**
 * Remembers and returns the countdown state.
 */
@Composable
private fun getCountdownState(countdownModel: CountdownModel): CountdownState =
    rememberCountdownTimerState(countdownModel, millisUntil(countdownModel.endInMillis)).value

/**
 * Determines whether to display the marketing message based on various conditions.
 */
private fun shouldShow(marketingMessageModel: MarketingMessageCardModel, countdownState: CountdownState): Boolean {
    // Trace: isTimerShown false hides the banner. When true, Idle or Running shows it, and any
    // other state shows it only when iconUrl is empty.
    return marketingMessageModel.isTimerShown && (countdownState is CountdownState.Idle || countdownState is CountdownState.Running || marketingMessageModel.iconUrl.isEmpty())
}
