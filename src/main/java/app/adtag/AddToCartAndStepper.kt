/*
 * Shows a product's round add-to-cart button or its quantity stepper, switching between them with
 * animation. The choice is based on the model's observed count and three flags. Pressing the
 * button raises the count, so the stepper then takes its place.
 */
package app.adtag

import androidx.compose.foundation.shape.CircleShape
import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.local.StepperModel
import resources.AppResources
import resources.Defaults
import resources.DialogResources

@Composable
fun AddToCartAndStepper(
    showAddToCart: Boolean,
    isInStock: Boolean,
    stepperModel: StepperModel,
    onAddToCartClick: () -> Unit,
    isAvailable: Boolean
) {
    // Collecting the count as state makes this recompose whenever the model's count flow emits.
    val count by stepperModel.count.collectAsState()

    // All three flags must be true and the count positive; for example, a count of 2 while out of
    // stock still shows the button branch.
    val showCounter = showAddToCart && isInStock && isAvailable && count > 0

    // The two conditions are opposites, so only one branch is shown; this one can still draw
    // nothing when showAddToCart is false.
    AnimatedVisibility(!showCounter) {
        // The count is increased before the caller's callback runs.
        AddToCartButton(
            showAddToCart,
            onClick = {
                stepperModel.stepperCountHandler.increase(stepperModel)
                onAddToCartClick()
            }
        )
    }
    AnimatedVisibility(showCounter) {
        ProductCountStepper(stepperModel)
    }
}

@SuppressLint("UnrememberedMutableInteractionSource")
@Composable
fun AddToCartButton(
    visible: Boolean,
    onClick: () -> Unit,
) {
    if (visible) {
        Box(
            modifier = Modifier
                .background(colorResource(AppResources.accent), CircleShape)
                .size(44.dp)
                .clickable {
                    onClick()
                }
        ) {
            // The icon calls the same onClick as the box, with an unbounded ripple of its own.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onClick
                    ),
                painter = painterResource(Defaults.icAddToCart),
                contentDescription = stringResource(DialogResources.buttonIconDescription),
                tint = colorResource(AppResources.surface)
            )
        }
    }
}
