/*
 * Draws a clickable deal-of-the-day banner that counts down to the next midnight in the
 * Europe/Berlin time zone. DealOfTheDayBanner computes that instant once with getNextMidnight and
 * hands it to Countdown, which keeps the remaining milliseconds in state and refreshes them about
 * once per second. While time remains, the title chosen by the page origin and a TimeBox are
 * stacked and centred through ColumnLayout. TimeBox splits the milliseconds into hours, minutes
 * and seconds, each drawn by TimeAndUnit with per-digit slide animations. Once the remainder is
 * zero or below, a single end-of-deal title replaces them, and a sold-out strip with a divider may
 * follow.
 */
package ui.dealoftheday

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import app.translation.TranslationFormatter
import org.koin.androidx.compose.get
import components.StyledText
import ui.theme.BlueColors
import ui.theme.ButtonTextStyles
import ui.theme.BodyTextStyles
import ui.theme.HeadlineTextStyles
import ui.theme.OrangeColors
import kotlinx.coroutines.delay
import java.text.DecimalFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * Recomposes its content with the milliseconds left until targetMillis. The state resets whenever
 * targetMillis changes, and the value goes negative after the target passes rather than stopping.
 */
@Composable
fun Countdown(targetMillis: Long, content: @Composable (Long) -> Unit) {
    var remainingTimeMillis by remember(targetMillis) { mutableStateOf(targetMillis - System.currentTimeMillis()) }
    content(remainingTimeMillis)

    // Keyed on the remaining value, so each write below cancels this effect and starts a new one,
    // which forms a tick loop. remainingTimeMillis minus timeElapsed is the time spent since the
    // last update, so the delay aims at one second after it: a stored 5000 with 4970 now left
    // gives a 970 ms delay. A negative result, after a slow frame, makes delay return at once.
    LaunchedEffect(remainingTimeMillis) {
        val timeElapsed = targetMillis - System.currentTimeMillis()
        val delayMillis = 1000 - (remainingTimeMillis - timeElapsed)
        delay(delayMillis)
        remainingTimeMillis = targetMillis - System.currentTimeMillis()
    }
}

@Composable
fun DealOfTheDayBanner(modifier: Modifier = Modifier, dealOfTheDayOrigin: CounterPage, isSoldOut: Boolean = false,
                       translationUtils: TranslationFormatter = get(), onClick: () -> Unit = {}
) {
    // Computed only on first composition. A banner kept on screen past midnight keeps this target,
    // so the countdown reaches zero and the end-of-deal title shows.
    val nextMidnight = remember {
        getNextMidnight(TimeZone.getTimeZone("Europe/Berlin"))
    }

    Column(modifier.fillMaxWidth().clickable { onClick() }.background(color = colorResource(ResourceIds.ColorResources.dealOfTheDayBackground))) {
        // Both strings are looked up once and reused across the once-per-second recompositions.
        val nextDealOfTheDay = remember { translationUtils.getTranslatedString(ResourceIds.ResourceIdsSecond.nextDealOfTheDay) }
        val upTo80Percent = remember { translationUtils.getTranslatedString(ResourceIds.ResourceIdsSecond.dealOfTheDaySubtitle) }

    // Zero counts as over: exactly at midnight the end-of-deal title shows instead of 00 00 00.
    Countdown(targetMillis = nextMidnight) { remainingTimeMillis ->
            if (remainingTimeMillis > 0) {
                TitleAndCountdown(modifier = Modifier.padding(vertical = 8.dp)) {
                    // Only the PDP origin appends the subtitle; PO and OFFER show the bare title.
                    when (dealOfTheDayOrigin) {
                        CounterPage.PDP -> Title(title = "${nextDealOfTheDay}! $upTo80Percent")
                        CounterPage.PO -> Title(title = nextDealOfTheDay)
                        CounterPage.OFFER -> Title(title = nextDealOfTheDay)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    TimeBox(
                        translationUtils = translationUtils, millis = remainingTimeMillis
                    )
                }
            } else {
                Title(
                    title = translationUtils.getTranslatedString(ResourceIds.ResourceIdsSecond.dealOfTheDayOver),
                    modifier = Modifier.wrapContentSize(Alignment.Center).padding(8.dp)
                )
            }
        }
        // The sold-out strip is drawn below the countdown or end title, not in place of it.
        if (isSoldOut) {
            SoldOutBox(translationUtils = translationUtils)

            Divider(
                modifier = Modifier.fillMaxWidth().height(1.dp),
                color = OrangeColors.lightOrange,
            )
        }
    }
}

/**
 * Only the top corners are rounded, so the strip sits flush on the divider the banner draws after
 * it.
 */
@Composable
fun SoldOutBox(translationUtils: TranslationFormatter) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(OrangeColors.orange)
    ) {
        Row(
            modifier = Modifier.fillMaxSize()
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                )
        ) {
            Icon(painterResource(ResourceIds.DrawableRes.soldOutIcon), contentDescription = null, tint = OrangeColors.darkOrange)
            Spacer(Modifier.width(8.dp))
            Text(
                modifier = Modifier.wrapContentSize().align(Alignment.CenterVertically),
                text = translationUtils.getTranslatedString(ResourceIds.ResourceIdsSecond.soldOut),
                color = OrangeColors.darkOrange,
                textAlign = TextAlign.Start,
                style = ButtonTextStyles.primaryRegular
            )
        }
    }
}

/**
 * Shows a chip holding the characters of timeValue, each in its own AnimatedContent, followed by
 * the unit label.
 */
@Composable
fun TimeAndUnit(timeValue: String, timeUnit: String) {
    Box(
        modifier = Modifier.background(
            color = Color.White,
            shape = RoundedCornerShape(10.dp)
        ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            Row(modifier = Modifier.defaultMinSize(minWidth = 16.dp)) {
                // Characters are matched by position, so when 09 turns to 10 both digits animate,
                // but from 10 to 11 only the second one does. The new character enters from below
                // (offset +height) while the old one leaves upward.
                timeValue.forEach { character ->
                    AnimatedContent(
                        targetState = character,
                        transitionSpec = {
                            slideInVertically { it } togetherWith slideOutVertically { -it }
                        }
                    ) { animatedCharacter ->
                        Text(
                            text = animatedCharacter.toString(),
                            color = BlueColors.darkBlue,
                            style = ButtonTextStyles.secondaryRegular
                        )
                    }
                }
            }
            Text(
                text = timeUnit,
                modifier = Modifier.wrapContentSize().align(Alignment.CenterVertically),
                color = BlueColors.darkBlue,
                style = BodyTextStyles.regularLarge
            )
        }
    }
}

@Composable
fun TimeBox(
    modifier: Modifier = Modifier,
    translationUtils: TranslationFormatter,
    millis: Long,
    format: DecimalFormat = DecimalFormat("00")
) {
    Box(
        modifier = modifier
    ) {
        Row {
            // Integer division drops partial units and each part is zero-padded to two digits:
            // 3,725,999 ms gives hours 3,725,999 / 3,600,000 = 1 → "01", minutes 62 % 60 = 2 →
            // "02", seconds 3,725 % 60 = 5 → "05". The % 24 discards whole days.
            val hours = format.format(((millis / (1000 * 60 * 60)) % 24).toInt()) // calculate hours from millis
            TimeAndUnit(hours, translationUtils.getTranslatedString(ResourceIds.ResourceIdsSecond.hoursUnit))
            Spacer(modifier = Modifier.width(8.dp))
            val minutes = format.format(((millis / (1000 * 60)) % 60).toInt()) // calculate minutes from millis
            TimeAndUnit(minutes, translationUtils.getTranslatedString(ResourceIds.ResourceIdsSecond.minutesUnit))
            Spacer(modifier = Modifier.width(8.dp))
            val seconds = format.format((millis / 1000).toInt() % 60) // calculate seconds from millis
            TimeAndUnit(seconds, translationUtils.getTranslatedString(ResourceIds.ResourceIdsSecond.secondsUnit))
        }
    }
}

@Composable
fun Title(modifier: Modifier = Modifier, title: String) {
    // Centre-aligned HeadlineTextStyles.size20 text in the banner's title colour, with modifier
    // passed straight to StyledText.
    StyledText(
        modifier,
        title,
        HeadlineTextStyles.size20.copy(
            color = colorResource(ResourceIds.ColorResources.dealOfTheDayTitle),
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Stacks the title and timer through ColumnLayout, which takes the full maximum width and centres
 * each child horizontally.
 */
@Composable
private fun TitleAndCountdown(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier, measurePolicy = ColumnLayout)
}

/**
 * Returns the epoch milliseconds of the next 00:00 in timeZone. The calendar is set to the current
 * instant, and its time-of-day fields are cleared to get today's midnight in that zone before one
 * day is added. At 23:30 local time the result is the midnight 30 minutes ahead; at exactly
 * 00:00:00.000 it is 24 hours ahead.
 */
private fun getNextMidnight(timeZone: TimeZone): Long {
    val calendar = GregorianCalendar(timeZone)
    calendar.timeInMillis = Calendar.getInstance().timeInMillis
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    // One day is added as a calendar day, so days of 23 or 25 hours are counted correctly.
    calendar.add(Calendar.DAY_OF_MONTH, 1)
    return calendar.timeInMillis
}
