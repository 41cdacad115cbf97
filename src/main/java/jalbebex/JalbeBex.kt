/*
 * Renders a bordered hint box with an optional icon, a headline, a message and a close icon, all
 * tinted with the model's primary colour. A remembered visibility flag, keyed on the headline and
 * message, drives AnimatedVisibility with the enter and exit transitions defined at the end. The
 * close icon calls onClose and then hides the box. The flag is rebuilt only when a model with a
 * different headline or message arrives. The headline, message and icon composables draw nothing
 * when given an empty text or a non-positive icon id.
 */
package jalbebex

import androidx.compose.animation.core.FastOutLinearInEasing
import android.view.animation.AnticipateOvershootInterpolator
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.helpers.isNotNullOrEmpty
import app.resource.ids.Drawables
import ui.theme.ButtonTextStyles

/**
 * Shows a closable hint with an icon, headline and message; closing stays in effect until a model
 * with a different headline or message arrives.
 */
@Composable
fun JalbeBex(
    modifier: Modifier = Modifier,
    jalbeBexModel: JalbeBexModel,
    onClose: () -> Unit = {},
) {
    // Visible only when there is a headline or a message; reset whenever either changes
    var isVisible: Boolean by remember(jalbeBexModel.headline, jalbeBexModel.message) {
        // Only the two texts are keys, so a new model that changes just the icon or the colours
        // keeps a closed box closed.
        mutableStateOf(jalbeBexModel.headline.isNotNullOrEmpty() || jalbeBexModel.message.isNotNullOrEmpty())
    }

    AnimatedVisibility(
        visible = isVisible,
        enter = enterTransition,
        exit = exitTransition
    ) {
        // These colours are resolved inside the animated content, so they are read only while the
        // box is shown or animating.
        val primaryColor = colorResource(id = jalbeBexModel.primaryColorResId)
        val backgroundColor = colorResource(id = jalbeBexModel.backgroundColorResId)
        val borderColor = colorResource(id = jalbeBexModel.borderColorResId)

        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(2.dp),
            color = backgroundColor,
            border = BorderStroke(1.dp, borderColor)
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                JalbeBexIcon(
                    jalbeBexModel.iconResId,
                    primaryColor
                )

                // weight(1f) gives the texts all the width left after the icon, the close icon and
                // the 16 dp gaps, so long messages wrap instead of pushing the close icon out of
                // the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                ) {

                    JalbeBexHeadline(
                        headline = jalbeBexModel.headline,
                        color = primaryColor
                    )

                    JalbeBexText(
                        message = jalbeBexModel.message,
                        color = primaryColor
                    )
                }

                JalbeBexCloseable(
                    modifier = Modifier.clickable {
                        onClose()
                        // Clicked on a shown box, this flips the flag to false and starts the exit
                        // transition; onClose has already run by then.
                        isVisible = !isVisible
                    },
                    color = primaryColor
                )
            }
        }
    }
}

@Composable
private fun JalbeBexCloseable(
    modifier: Modifier,
    color: Color
) {
    Icon(
        painter = painterResource(id = Drawables.closeIcon),
        contentDescription = null,
        modifier = modifier then Modifier.width(16.dp).height(16.dp),
        tint = color
    )
}

@Composable
private fun JalbeBexHeadline(
    headline: String,
    color: Color
) {
    if (headline.isNotNullOrEmpty()) {
        Text(
            text = headline,
            color = color,
            style = ButtonTextStyles.secondaryBold
        )
    }
}

@Composable
private fun JalbeBexIcon(
    @DrawableRes resId: Int,
    color: Color
) {
    // The model's default of -1 means no icon. Any id of zero or below is skipped, and the Row
    // then holds only the texts and the close icon.
    if (resId > 0) {
        Icon(
            painter = painterResource(id = resId),
            contentDescription = null,
            modifier = Modifier.width(32.dp).height(32.dp),
            tint = color
        )
    }
}

@Composable
private fun JalbeBexText(
    message: String,
    color: Color
) {
    if (message.isNotNullOrEmpty()) {
        Text(
            text = message,
            color = color,
            style = ButtonTextStyles.primaryRegular
        )
    }
}

/**
 * The fade and the vertical expansion run together for 300 ms. The anticipate-overshoot curve
 * makes the height first dip back, then overshoot, before it settles at full size.
 */
private val enterTransition = fadeIn(
    animationSpec = tween(durationMillis = 300)
) + expandVertically(
    animationSpec = tween(
        durationMillis = 300,
        easing = { fraction ->
            // Use AnticipateOvershootInterpolator() for the easing effect
            AnticipateOvershootInterpolator().getInterpolation(fraction)
        }
    )
)

/**
 * The exit uses the same 300 ms fade, paired with a shrink whose easing starts slowly and speeds
 * up, with no overshoot.
 */
private val exitTransition = fadeOut(
    animationSpec = tween(durationMillis = 300)
) + shrinkVertically(
    animationSpec = tween(
        durationMillis = 300,
        easing = FastOutLinearInEasing
    )
)
