/*
 * Draws a circular, accent-outlined back-in-stock button that runs a supplied callback when
 * tapped.
 */
package app.adtag

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.AppResources
import resources.Defaults
import resources.DialogResources

/**
 * With the default empty callback the button is tappable but does nothing.
 */
@Composable
fun BackInStockButton(
    onClick: () -> Unit = {},
) {
    // Border and background share CircleShape on the 44 dp box, giving an outlined circle with a
    // surface-colour fill.
    Box(
        modifier = Modifier
            .border(2.dp, colorResource(AppResources.accent), CircleShape)
            .background(colorResource(AppResources.surface), CircleShape)
            .size(44.dp)
            .clickable { onClick() }
    ) {
        // The centred 24 dp icon uses the accent tint, matching the border.
        Icon(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            painter = painterResource(Defaults.icBackInStock),
            contentDescription = stringResource(DialogResources.buttonIconDescription),
            tint = colorResource(AppResources.accent)
        )
    }
}
