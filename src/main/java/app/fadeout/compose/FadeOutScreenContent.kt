/*
 * Builds a full-screen Compose popup from a Content value: a top bar with an optional close icon,
 * a bottom bar holding one full-width primary button, and a scrollable body. The body always opens
 * with a centred title and subtitle, then shows the main image and the list of icon-and-text items
 * either stacked or side by side, depending on the height available to it. The public function
 * hands its two callbacks straight to the close icon and the button. The private helpers take only
 * plain values, and the scroll position is the only remembered state.
 */
package app.fadeout.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.PrimaryButton
import ui.popup.PopupState.Content
import resources.AppResources
import resources.Defaults
import resources.DimensionRes
import ui.theme.ButtonTextStyles
import ui.theme.HeadlineTextStyles

/**
 * Displays the Compose content for Fadeout.
 * @param data The content to display.
 * @param onCloseClick The event triggered by the 'close' event.
 * @param onButtonClick The event triggered by the button click.
 */
@Composable
fun fadeOutScreenContent(
    data: Content,
    onCloseClick: () -> Unit,
    onButtonClick: () -> Unit
) {
    // Background comes before padding in the modifier chain, so the background colour also fills
    // the screenPadding margin around the Scaffold.
    Scaffold(
        modifier = Modifier
            .background(colorResource(id = AppResources.background))
            .padding(dimensionResource(id = DimensionRes.screenPadding)),
        topBar = {
            TopAppBar(
                title = {},
                actions = {
                    if (data.closable) {
                        // When data.closable is false the actions slot is empty, so the top bar
                        // keeps its place but shows no control. The icon is a 24dp tap target that
                        // calls onCloseClick.
                        Icon(
                            painterResource(id = Defaults.closeIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .height(24.dp)
                                .width(24.dp)
                                .clickable { onCloseClick() },
                            tint = colorResource(id = AppResources.text)
                        )
                    }
                },
                backgroundColor = colorResource(id = AppResources.background),
                elevation = 0.dp
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .background(colorResource(id = AppResources.background)),
                contentAlignment = Alignment.TopStart
            ) {
                // The label is upper-cased here, so Content can hold buttonText in any case.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    text = data.buttonText.uppercase(),
                    onClick = onButtonClick
                )
            }
        },
        content = { innerPadding ->
            BoxWithConstraints {
                // maxHeight is the constraint given to the content slot, read before innerPadding
                // is applied in the Column below. It picks the layout branch: for example, 900.dp
                // gives the stacked layout and 1200.dp gives the side-by-side Row.
                val rawPopupHeight = maxHeight
                // verticalScroll lets the body scroll when the header, image and items are taller
                // than the space left between the bars.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(colorResource(id = AppResources.background))
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(id = DimensionRes.contentSpacing)),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header comes first in both branches. contentSpacing separates it from
                    // whatever follows.
                    fadeOutHeader(data.title, data.subtitle)

                    // Stacked layout for smaller heights, side by side otherwise
                    if (rawPopupHeight < 1000.dp) {
                        // The align call comes from the Column scope, so the capped-width image is
                        // centred instead of sitting at the Start edge.
                        fadeOutMainImage(modifier = Modifier
                            .align(Alignment.CenterHorizontally))

                        fadeOutUsps(data.uspTitle, data.uspList)
                    } else {
                        // This 16dp gap is added on top of contentSpacing, and only in the
                        // side-by-side layout.
                        Spacer(
                            modifier = Modifier
                                .height(16.dp)
                        )

                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A plain Modifier is enough here, because the Row already centres its
                            // children vertically and horizontally.
                            fadeOutMainImage(modifier = Modifier)
                            fadeOutUsps(data.uspTitle, data.uspList)
                        }
                    }
                }
            }
        }
    )
}

@Composable
private fun fadeOutMainImage(modifier: Modifier) {
    // Color.Unspecified keeps the drawable's own colours. Width is capped at 550dp and height
    // follows the aspect ratio, so at the cap the height is about 550 / 1.3333334 ≈ 412.5dp.
    Icon(
        painter = painterResource(id = Defaults.mainImage),
        contentDescription = null,
        modifier = modifier
            .widthIn(0.dp, 550.dp)
            .aspectRatio(1.3333334f),
        tint = Color.Unspecified
    )
}

@Composable
private fun fadeOutHeader(title: String, subtitle: String) {
    // Both texts fill the width and centre their lines, so the Column's Start alignment has no
    // visible effect.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(id = AppResources.text),
            textAlign = TextAlign.Center,
            style = HeadlineTextStyles.size24
        )

        Text(
            text = subtitle,
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(id = AppResources.text),
            textAlign = TextAlign.Center,
            style = ButtonTextStyles.primaryRegular
        )
    }
}

@Composable
private fun fadeOutUsp(iconResId: Int, text: String) {
    // Items with empty text emit nothing, not even the icon. They therefore add no extra spacedBy
    // gap in the parent Column.
    if (text.isNotEmpty()) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The icon is drawn at a fixed 32dp, and the iconTint colour replaces the drawable's
            // own colours.
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .height(32.dp)
                    .width(32.dp),
                tint = colorResource(id = AppResources.iconTint)
            )

            Text(
                text = text,
                color = colorResource(id = AppResources.text),
                textAlign = TextAlign.Start,
                style = ButtonTextStyles.primaryRegular
            )
        }
    }
}

@Composable
private fun fadeOutUsps(title: String, usps: List<Pair<Int, String>>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title is drawn even when usps is empty.
        Text(
            text = title,
            color = colorResource(id = AppResources.text),
            textAlign = TextAlign.Start,
            style = ButtonTextStyles.secondaryRegular
        )

        // Each pair is read as (drawable id, text) and shown in list order. Duplicate pairs appear
        // twice.
        usps.forEach { pair ->
            fadeOutUsp(iconResId = pair.first, text = pair.second)
        }
    }
}
