/*
 * Renders a countdown card in three layouts that share a gradient card, a headline, a button and a
 * ticking timer. Countdown picks the layout from the CountdownLayout value. Every layout paints
 * the model's background color across the full width and places a gradient card inside it. Each
 * place that shows the timer builds an item style from the model's colors, then calls
 * rememberCountdownTimerState with the remaining time from millisUntil. That function keeps a
 * remembered CountdownState, and while it is Running an effect replaces it about once a second,
 * which recomposes the CountdownItemsGroup reading it.
 */
package countdown

import android.util.Size
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import ui.theme.GreenColors

/**
 * The primary color stays solid across the first 61% of the width and then blends into the
 * secondary color at the right edge. A new Brush is built on each call.
 */
private fun countdownBrush() =
    Brush.horizontalGradient(
        0.0f to GreenColors.primary,
        0.61f to GreenColors.primary,
        1.0f to GreenColors.secondary,
    )

@Composable
fun Countdown(
    countdownModel: CountdownModel,
    onButtonClick: () -> Unit,
    type: CountdownLayout,
) {
    // Compact stacks headline, timer and button in a narrow centered card. Regular puts the
    // headline and button to the left of the timer. Large puts the headline on the left, with the
    // timer and button stacked on the right.
    when (type) {
        CountdownLayout.Compact -> CountdownStandard(countdownModel, onButtonClick)
        CountdownLayout.Regular -> CountdownTextAndButtonLeft(countdownModel, onButtonClick)
        CountdownLayout.Large -> CountdownTextLeft(countdownModel, onButtonClick)
    }
}

@Composable
fun CountdownStandard(
    countdownModel: CountdownModel,
    onButtonClick: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(2.dp))
                .background(colorResource(id = countdownModel.layoutBackgroundColorResource)),
        contentAlignment = Alignment.Center,
    ) {
        // The padding comes before width, clip and background, so the gradient card is 344dp wide
        // and an 8dp margin of the outer background color shows around it.
        Column(
            modifier =
                Modifier
                    .padding(8.dp)
                    .width(344.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(countdownBrush()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.width(344.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The headline gets 16dp above and below, which separates it from the card top and
                // from the timer.
                Headline(
                    countdownModel.headline,
                    Modifier.padding(
                        top = 16.dp,
                        bottom = 16.dp,
                    ),
                )

                // The colors are resolved through the current Context, so they follow the
                // configuration this composition runs in.
                val timerStyle =
                    CountdownItemModel(
                        countdownModel.getCountdownItemBackgroundColor(LocalContext.current),
                        countdownModel.getCountdownItemForegroundColor(LocalContext.current),
                        Size(64, 72),
                    )
                // The end time is turned into a remaining duration on every composition. The state
                // itself is remembered per call site, so each layout keeps its own timer.
                val countdownState =
                    rememberCountdownTimerState(
                        countdownModel = countdownModel,
                        endInMillis = millisUntil(countdownModel.endInMillis),
                    ).value
                CountdownItemsGroup(
                    Modifier.wrapContentSize(Alignment.Center),
                    timerStyle,
                    countdownState,
                )

                // The button spans the card width minus 16dp on each side.
                CountdownButton(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = 16.dp,
                            ),
                    buttonText = countdownModel.buttonText,
                    onClick = { onButtonClick() },
                )
            }
        }
    }
}

@Composable
private fun CountdownTextAndButtonLeft(
    countdownModel: CountdownModel,
    onButtonClick: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(2.dp))
                .background(colorResource(id = countdownModel.layoutBackgroundColorResource)),
        contentAlignment = Alignment.Center,
    ) {
        // Like the compact card, the 8dp padding sits outside the fixed 640dp gradient area.
        ConstraintLayout(
            modifier =
                Modifier
                    .padding(8.dp)
                    .wrapContentHeight()
                    .width(640.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(countdownBrush()),
        ) {
            // There are two references: one for the left text-and-button column and one for the
            // timer on the right.
            val (textAndButton, countdown) = createRefs()

            TextAndButton(
                countdownModel,
                onButtonClick,
                Modifier
                    .constrainAs(textAndButton) {
                        start.linkTo(parent.start)
                        // Ending at the timer's start while filling to its constraints makes the
                        // column take whatever width the timer leaves free.
                        end.linkTo(countdown.start)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = 32.dp,
                        top = 16.dp,
                        end = 32.dp,
                        bottom = 16.dp,
                    ),
            )

            CountdownGroupInABox(
                countdownModel,
                Modifier
                    .constrainAs(countdown) {
                        // Linking both top and bottom to the parent centers the timer vertically,
                        // and its height can set the card's height.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .wrapContentWidth()
                    .padding(
                        top = 16.dp,
                        end = 32.dp,
                        bottom = 16.dp,
                    ),
            )
        }
    }
}

@Composable
private fun CountdownTextLeft(
    countdownModel: CountdownModel,
    onButtonClick: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(2.dp))
                .background(colorResource(id = countdownModel.layoutBackgroundColorResource)),
        contentAlignment = Alignment.Center,
    ) {
        ConstraintLayout(
            modifier =
                Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(2.dp))
                    .background(countdownBrush()),
        ) {
            val (text, countdownAndButton) = createRefs()

            // The headline sits at the top left, and its width runs from the parent start to the
            // right-hand group.
            Headline(
                countdownModel.headline,
                Modifier
                    .constrainAs(text) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(countdownAndButton.start)
                        // With fillToConstraints the headline shrinks or wraps instead of
                        // overlapping the timer and button.
                        width = Dimension.fillToConstraints
                    }
                    .padding(16.dp),
            )

            CountdownAndButtonRight(
                countdownModel,
                onButtonClick,
                Modifier
                    .constrainAs(countdownAndButton) {
                        // The right-hand group is pinned to the top-end corner, so the headline
                        // stays top-aligned beside it.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(16.dp),
            )
        }
    }
}

@Composable
private fun CountdownAndButtonRight(
    countdownModel: CountdownModel,
    onButtonClick: () -> Unit,
    modifier: Modifier,
) {
    // This is a nested ConstraintLayout, so the button can be sized against the timer group rather
    // than the whole card.
    ConstraintLayout(modifier = modifier) {
        val (countdown, button) = createRefs()

        val timerStyle =
            CountdownItemModel(
                countdownModel.getCountdownItemBackgroundColor(LocalContext.current),
                countdownModel.getCountdownItemForegroundColor(LocalContext.current),
                Size(64, 72),
            )
        val countdownState =
            rememberCountdownTimerState(
                countdownModel = countdownModel,
                endInMillis = millisUntil(countdownModel.endInMillis),
            ).value
        // Only horizontal links are given, so the timer group is centered across this layout's
        // width.
        CountdownItemsGroup(
            Modifier.constrainAs(countdown) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            timerStyle,
            countdownState,
        )

        CountdownButton(
            modifier =
                Modifier
                    .constrainAs(button) {
                        // Linking to both edges of the timer group and filling to constraints
                        // makes the button exactly as wide as the timer. Linking top to bottom
                        // places the button below the timer.
                        start.linkTo(countdown.start)
                        end.linkTo(countdown.end)
                        top.linkTo(countdown.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 16.dp),
            buttonText = countdownModel.buttonText,
            onClick = { onButtonClick() },
        )
    }
}

@Composable
private fun CountdownGroupInABox(
    countdownModel: CountdownModel,
    modifier: Modifier,
) {
    // The Box only wraps a fixed 280dp timer group, which gives the right side of the regular
    // layout a fixed width.
    Box(modifier = modifier) {
        val timerStyle =
            CountdownItemModel(
                countdownModel.getCountdownItemBackgroundColor(LocalContext.current),
                countdownModel.getCountdownItemForegroundColor(LocalContext.current),
                Size(64, 72),
            )
        val countdownState =
            rememberCountdownTimerState(
                countdownModel = countdownModel,
                endInMillis = millisUntil(countdownModel.endInMillis),
            ).value
        CountdownItemsGroup(
            Modifier.width(280.dp),
            timerStyle,
            countdownState,
        )
    }
}

@Composable
private fun TextAndButton(
    countdownModel: CountdownModel,
    onButtonClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The headline is stretched to the column width, so its text alignment is measured against
        // the full left area.
        Headline(countdownModel.headline, Modifier.fillMaxWidth())
        CountdownButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            buttonText = countdownModel.buttonText,
            onClick = { onButtonClick() },
        )
    }
}

/**
 * Returns endTimeInMillis minus the current epoch time in milliseconds. The result is positive
 * while the end is still ahead and zero or negative once it has passed. For example, an end 90000
 * ms after now yields 90000.
 */
fun millisUntil(endTimeInMillis: Long): Long {
    val timeZone: TimeZone = TimeZone.getTimeZone("Europe/Berlin")
    val now: Calendar = GregorianCalendar(timeZone)
    now.timeInMillis = Calendar.getInstance().timeInMillis
    return endTimeInMillis - now.timeInMillis
}

@Composable
fun rememberCountdownTimerState(
    countdownModel: CountdownModel,
    endInMillis: Long,
): MutableState<CountdownState> {
    // remember has no keys, so the initial state is chosen only on the first composition at this
    // call site. Later changes to countdownModel or endInMillis do not reset it; only the effect
    // below reacts to them.
    val state =
        remember {
            mutableStateOf<CountdownState>(
                if (!countdownModel.isEndTimeSet) {
                    CountdownState.Idle
                } else {
                    // Exactly zero counts as already over, so only a strictly positive remaining
                    // time starts Running.
                    if (endInMillis > 0) {
                        // The four empty texts are placeholders until the first tick replaces the
                        // whole state through buildState.
                        CountdownState.Running(
                            endInMillis,
                            CountdownText("", ""),
                            CountdownText("", ""),
                            CountdownText("", ""),
                            CountdownText("", ""),
                        )
                    } else {
                        CountdownState.Finished
                    }
                },
            )
        }

    // Recomputes the remaining time from the frame clock once per second while running.
    LaunchedEffect(endInMillis, 1000) {
        // Suspends until the next frame and keeps its timestamp as the fixed baseline. Every later
        // delta measures the time elapsed since the effect started, not since the previous tick.
        val previousTimeMs = withFrameMillis { it }
        // This is checked only once, before the loop, so an Idle or Finished initial state skips
        // the loop entirely.
        val isRunning = state.value is CountdownState.Running
        while (isActive && isRunning) {
            val running = state.value as CountdownState.Running

            // The loop stops as soon as the current state's timeLeft reaches zero or below.
            if (running.timeLeft > 0) {
                // Waits for a frame and takes the frame-clock time elapsed since the baseline,
                // clamped so it is never negative.
                val deltaMs = withFrameMillis { currentTimeMs -> (currentTimeMs - previousTimeMs).coerceAtLeast(0) }
                // The remaining time is the starting remaining time minus the elapsed time,
                // floored at zero. For example, endInMillis 5000 after 1200 ms gives 3800; after
                // 6000 ms it gives 0.
                val timeLeftMs = (endInMillis - deltaMs).coerceAtLeast(0)

                // The next loop pass reads the whole state produced by CountdownFormatter from the
                // model and the remaining milliseconds, including its timeLeft.
                state.value =
                    CountdownFormatter().buildState(
                        countdownModel,
                        timeLeftMs,
                    )

                // The pause between updates is one second plus the wait for the next frame, so the
                // display changes roughly once per second.
                delay(1000L)
            } else {
                break
            }
        }
    }
    // The MutableState is returned so callers can read value during composition and are recomposed
    // on each tick.
    return state
}
