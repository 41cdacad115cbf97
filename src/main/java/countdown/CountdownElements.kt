/*
 * Builds the countdown screen parts in Compose: a red outlined button, a headline, and a row of
 * tiles driven by CountdownState. CountdownItemsGroup chooses what the row shows. Running gives
 * one CountdownItem each for days, hours, minutes and seconds, Finished gives four
 * CountdownSmileyItem tiles, and Idle gives nothing. Both tile kinds take size, colors and styles
 * from one shared CountdownItemModel and build the same tile modifier. Both are RowScope
 * extensions, so they can only be called inside a Row such as the one CountdownItemsGroup creates.
 */
package countdown

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import java.util.Locale
import ui.theme.ButtonTextStyles
import ui.theme.HeadlineTextStyles

@Composable
fun CountdownButton(
    buttonText: String, onClick: () -> Unit,
    modifier: Modifier,
) {
    // An empty label draws no button; the Spacer takes the same modifier, so the slot keeps
    // whatever size the caller gave it and the layout around it does not shift.
    if (buttonText.isNotEmpty()) {
        // The label is uppercased with Locale.ROOT, so the result does not depend on the case
        // rules of the device locale; white border and text sit on a red fill.
        OutlinedButton(
            onClick = { onClick() },
            modifier = modifier,
            shape = RoundedCornerShape(2.dp),
            border = BorderStroke(1.dp, Color.White),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Red),
            content = {
                Text(
                    buttonText.uppercase(Locale.ROOT),
                    color = Color.White,
                    style = ButtonTextStyles.primaryBold,
                )
            })
    } else {
        Spacer(modifier = modifier)
    }
}

@Composable
fun RowScope.CountdownItem(countdownItemModel: CountdownItemModel) {
    // value and unit texts, laid out in a column or a row below
    val valueAndUnit = @Composable {
        // In row mode both texts get vertical padding, with the unit also getting a 4dp start gap
        // and 1dp more bottom padding than the value; in column mode neither text is padded.
        Text(
            modifier = if (countdownItemModel.separateLineForValueAndUnit) Modifier else Modifier.padding(top = 4.dp, bottom = 4.dp),
            text = countdownItemModel.value,
            color = countdownItemModel.foregroundColor,
            style = countdownItemModel.valueTextStyle
        )

        Text(
            modifier = if (countdownItemModel.separateLineForValueAndUnit) Modifier else Modifier.padding(start = 4.dp, top = 4.dp, bottom = 5.dp),
            text = countdownItemModel.unit,
            color = countdownItemModel.foregroundColor,
            style = countdownItemModel.unitTextStyle
        )
    }

    // The tile is fixed to the given size in dp only when both width and height are positive, so
    // 60 by 80 gives a 60dp by 80dp tile. Otherwise weight(1f) splits the row width equally
    // between the tiles and the height wraps the content. Clipping comes before the background, so
    // the fill is drawn with the 10dp rounded corners.
    val itemModifier =
        (if (countdownItemModel.itemSize.height > 0 && countdownItemModel.itemSize.width > 0)
            Modifier
                .width(countdownItemModel.itemSize.width.dp)
                .height(countdownItemModel.itemSize.height.dp)
        else Modifier.weight(1f).wrapContentHeight())
            .then(
                Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(countdownItemModel.backgroundColor)
            )

    // When separateLineForValueAndUnit is set, the value is stacked above the unit; otherwise the
    // two sit side by side, centered in the tile either way.
    if (countdownItemModel.separateLineForValueAndUnit) {
        Column(
            modifier = itemModifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            valueAndUnit()
        }
    } else {
        Row(
            modifier = itemModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            valueAndUnit()
        }
    }
}

@Composable
fun CountdownItemsGroup(
    modifier: Modifier,
    countdownItemModel: CountdownItemModel,
    countdownState: CountdownState,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
    ) {
        when (countdownState) {
            is CountdownState.Running -> {
                //this is where the countdown items are displayed
                listOf(
                    countdownState.days,
                    countdownState.hours,
                    countdownState.minutes,
                    countdownState.seconds
                )
                    .forEach {
                        // Each item gets its own copy of the model with its value and unit, so
                        // size, colors and text styles are the same for each.
                        CountdownItem(countdownItemModel.copy(value = it.value, unit = it.unit))
                    }
            }

            is CountdownState.Idle -> {}

            is CountdownState.Finished -> { // countdown finished: show smiley items instead
                // Four smileys match the four tiles of the Running state, so the row keeps the
                // same number of slots when the countdown ends.
                for (i in 1..4) {
                    CountdownSmileyItem(countdownItemModel)
                }
            }
        }
    }
}

@Composable
fun RowScope.CountdownSmileyItem(countdownItemModel: CountdownItemModel) {
    // Uses the same size and shape rules as the tile in CountdownItem, so a smiley tile lines up
    // with the value tiles it replaces.
    val itemModifier =
        (if (countdownItemModel.itemSize.height > 0 && countdownItemModel.itemSize.width > 0)
            Modifier
                .width(countdownItemModel.itemSize.width.dp)
                .height(countdownItemModel.itemSize.height.dp)
        else Modifier.weight(1f).wrapContentHeight())
            .then(
                Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(countdownItemModel.backgroundColor)
            )

    Column(
        modifier = itemModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The icon has no content description and is tinted with the model's foreground color,
        // 40dp high including 4dp padding above and below.
        Icon(
            painterResource(R.drawable.smiley),
            null,
            Modifier
                .height(40.dp)
                .padding(top = 4.dp, bottom = 4.dp),
            tint = countdownItemModel.foregroundColor,
        )
    }
}

@Composable
fun Headline(headline: String, modifier: Modifier) {
    // White text in the size 24 headline style; placement is left to the caller's modifier.
    Text(
        text = headline,
        color = Color.White,
        style = HeadlineTextStyles.size24,
        modifier = modifier
    )
}
