/*
 * Renders a pill-shaped quantity stepper (a minus icon, the current count and a plus icon in a
 * row) driven entirely by a StepperModel. Each shown value is collected from a state flow on the
 * model, so the row recomposes whenever the model emits. Every tap or long press goes back to a
 * model callback; no count is kept locally. The minus icon and the count crossfade when their
 * values change, while the plus icon swaps without animation. StepperIcon draws each tappable icon
 * and ties its tint and clickability to one enabled flag.
 */
package app.adtag

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.local.StepperModel
import extensions.coloredShadow
import resources.AppResources

/**
 * iconColorRes is used only as the shadow colour, and only when showShadow is true.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductCountStepper(
    stepperModel: StepperModel,
    backgroundColorRes: Int = AppResources.stepperBackground,
    iconColorRes: Int = AppResources.stepperShadow,
    showShadow: Boolean = false
) {
    // A 999.dp corner radius is far more than half the 44.dp height, so both ends render as full
    // semicircles.
    Box(
        modifier = Modifier
            .then(
                if (showShadow) {
                    // The shadow modifier comes first in the chain, ahead of the background,
                    // height and padding.
                    Modifier.coloredShadow(colorResource(iconColorRes), blurRadius = 10.dp)
                } else {
                    // The empty Modifier leaves the chain unchanged when no shadow is wanted.
                    Modifier
                }
            )
            .background(color = colorResource(backgroundColorRes), shape = RoundedCornerShape(999.dp))
            .height(44.dp)
            .padding(horizontal = 16.dp)
            // Only long presses are handled; a plain click does nothing.
            .combinedClickable(onLongClick = stepperModel::onStepperLongClick, onClick = {}),
        contentAlignment = Alignment.Center
    ) {

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The model picks the drawable for the minus slot, so it can change the icon as the
            // count changes.
            val minusIconId: Int by stepperModel.minusIcon.collectAsState()

            // The enabled flag is collected inside the content lambda, so during a fade both the
            // outgoing and the incoming icon show the current flag, not the one from when their id
            // was set.
            AnimatedContent(
                targetState = minusIconId,
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                },
                label = "animatedMinusIconId"
            ) { targetIconId ->
                StepperIcon(
                    iconId = targetIconId,
                    isEnabled = stepperModel.isCurrentValueActive.collectAsState().value,
                    clickAction = stepperModel::onMinusClick,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }

            val animatedCountNumber: Int by stepperModel.count.collectAsState()

            // The count slot is at least 23 dp wide, so the icons keep a steady minimum gap as the
            // number changes.
            AnimatedContent(
                targetState = animatedCountNumber,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .defaultMinSize(minWidth = 23.dp),
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                },
                label = "animatedCountNumber"
            ) { targetCount ->

                Text(
                    text = targetCount.toString()
                )
            }

            // The plus icon's id and enabled flag come straight from the model and switch without
            // a fade.
            StepperIcon(
                iconId = stepperModel.plusIcon.collectAsState().value,
                isEnabled = stepperModel.isPlusActive.collectAsState().value,
                clickAction = stepperModel::onPlusClick,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}

/**
 * A false isEnabled both blocks clicks and selects the inactive tint, so the look and the
 * behaviour always match. The icon has no content description.
 */
@Composable
private fun StepperIcon(
    modifier: Modifier,
    clickAction: () -> Unit,
    iconId: Int,
    isEnabled: Boolean
) {
    // remember keeps one interaction source across recompositions so the ripple state survives;
    // the unbounded ripple can spread past the 24 dp icon.
    val interactionSource = remember { MutableInteractionSource() }
    Icon(
        painter = painterResource(iconId),
        contentDescription = null,
        modifier = modifier
            .height(24.dp)
            .width(24.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false),
                enabled = isEnabled,
                onClick = clickAction
            ),
        tint = colorResource(if (isEnabled) AppResources.iconActive else AppResources.iconInactive)
    )
}
