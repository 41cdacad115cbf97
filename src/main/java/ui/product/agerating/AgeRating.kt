/*
 * Renders an age-rating card from an AgeRatingModel: a bold title, a column of logo images beside
 * the description texts, and an optional info label whose icon opens a dialog. The card as a whole
 * is clickable only when the first logo has a click URL. Card and logo clicks both pass a URL to
 * the model's onUrlClick callback, with true as the second argument. One remembered boolean is
 * shared: the info icon sets it, and InfoDialog clears it on dismiss or OK. The text helpers
 * compose nothing for empty input, so missing fields leave no gaps.
 */
package ui.product.agerating

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.velvevex.eci.service.viewstatemodel.AgeRatingModel
import app.icons.R as IconsR
import app.resources.R
import app.ui.helpers.ifNotEmpty
import app.ui.helpers.isNotNullOrEmpty
import ui.theme.BlueColors
import ui.theme.BodyTextStyles
import ui.theme.GreenColors

@Composable
fun AgeRating(ageRatingModel: AgeRatingModel) {
    // Holds whether the info dialog is shown. remember keeps it across recompositions, but not
    // across a configuration change.
    val infoDialogState = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .background(colorResource(R.color.background))
            .padding(8.dp)
            .clickable(
                enabled = ageRatingModel.logos.run {
                    // Only the first logo decides whether the card is clickable. For an empty
                    // logos list, firstOrNull gives null and the card is disabled. Clicks for the
                    // other logos are handled by their own images in LogoIcons.
                    firstOrNull()?.clickContentUrl.isNotNullOrEmpty()
                },
                onClick = {
                    ageRatingModel.logos.run {
                        // Inside this block, this is passed as the URL, so the callback is reached
                        // only for a first logo with a non-empty clickContentUrl.
                        firstOrNull()?.clickContentUrl?.ifNotEmpty {
                            ageRatingModel.onUrlClick.invoke(this, true)
                        }
                    }
                }
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TextBlock(ageRatingModel.title, true)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LogoIcons(
                modifier = Modifier.padding(end = 8.dp),
                ageRatingModel = ageRatingModel
            )
            Column (
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                TextBlock(ageRatingModel.description)
                // The divider appears only when both the plain and the annotated description
                // render. With just one of them present, nothing is drawn between them.
                if (ageRatingModel.description.isNotNullOrEmpty() && ageRatingModel.annotatedDescription.isNotEmpty()) {
                    Divider(color = colorResource(R.color.divider), thickness = 1.dp)
                }
                AnnotatedTextBlock(ageRatingModel.annotatedDescription)
            }
        }
        if (ageRatingModel.infoLabel.isNotNullOrEmpty()) {
            Row {
                TextBlock(ageRatingModel.infoLabel)
                // The label can show without the icon. The icon appears only when infoText is
                // non-empty, so the dialog can only be opened when it has a body.
                if (ageRatingModel.infoText.isNotNullOrEmpty()) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(IconsR.drawable.ic_info),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { infoDialogState.value = true }
                            .height(12.dp)
                            .width(12.dp),
                        tint = BlueColors.blue,
                    )
                }
            }
        }
    }
    // The dialog is composed after the card and only while the shared flag is true. Clearing the
    // flag in InfoDialog removes it on the next recomposition.
    if (infoDialogState.value) {
        InfoDialog(infoDialogState, ageRatingModel.title, ageRatingModel.infoText)
    }
}

@Composable
private fun AnnotatedTextBlock(text: AnnotatedString) {
    // An empty annotated string composes nothing, matching how TextBlock treats empty plain text.
    if (text.isNotEmpty()) {
        androidx.compose.material.Text(
            text = text,
            color = colorResource(R.color.text_primary),
            style = BodyTextStyles.regularLarge
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun LogoIcons(modifier: Modifier, ageRatingModel: AgeRatingModel) {
    // Logos pointing to the transparent placeholder image are not shown
    val logos = remember(ageRatingModel.logos) {
        // The filter is keyed on the logos list, so it runs again only when a different list is
        // passed in.
        ageRatingModel.logos.filterNot {
            it.logoUrl.endsWith("age-rating-transparent-logo.png")
        }
    }
    // If every logo is filtered out, no Column is emitted and the end padding is not applied. The
    // description column then starts at the row's left edge.
    if (logos.isNotEmpty()) {
        // Created once per composition and reused for both the loading and the failure state of
        // every logo.
        val placeholder = remember {
            placeholder(R.drawable.image_placeholder)
        }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            logos.forEach {
                // Each logo is a fixed 60 by 60 dp image. It is clickable only when its own
                // clickContentUrl is non-empty, and then it passes that URL with true.
                GlideImage(
                    model = it.logoUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .height(60.dp)
                        .width(60.dp)
                        .clickable(
                            enabled = it.clickContentUrl.isNotNullOrEmpty(),
                            onClick = {
                                ageRatingModel.onUrlClick.invoke(it.clickContentUrl, true)
                            }
                        ),
                    contentScale = ContentScale.Fit,
                    loading = placeholder,
                    failure = placeholder
                )
            }
        }
    }
}

@Composable
private fun InfoDialog(state: MutableState<Boolean>, title: String, text: String) {
    // confirmButton is empty, so the OK dismiss button and an outside tap are the only ways out.
    // Both set the shared state to false.
    AlertDialog(
        onDismissRequest = {
            state.value = false
        },
        confirmButton = {},
        dismissButton = {
            TextButton(
                onClick = {
                    state.value = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = GreenColors.primary,
                    contentColor = Color.White
                ),
                content = {
                    Text(text = stringResource(android.R.string.ok))
                }
            )

        },
        title = {
            TextBlock(title, true)
        },
        text = { TextBlock(text) }
    )
}

@Composable
private fun TextBlock(
    text: String,
    bold: Boolean = false
) {
    // Nothing is composed for empty text. The bold flag chooses boldLarge over regularLarge.
    if (text.isNotNullOrEmpty()) {
        Text(
            text = text,
            color = colorResource(R.color.text_primary),
            style = if (bold) BodyTextStyles.boldLarge else BodyTextStyles.regularLarge
        )
    }
}
