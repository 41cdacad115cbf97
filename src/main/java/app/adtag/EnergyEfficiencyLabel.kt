/*
 * Draws an energy efficiency label as one row: a drawable image when the model supplies one, or
 * else a tinted background shape with the efficiency class drawn on top, optionally followed by a
 * column of texts. Every tap goes through the single onEnergyLabelClick callback, which receives a
 * URL, the product id, the variant flag and an EecType saying which document the URL is for. The
 * label part always sends the energy label URL with LABEL. The text column sends the data sheet
 * URL with DATA_SHEET when that link is enabled and present, and the label URL otherwise.
 */
package app.adtag

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import designsystem.R
import extensions.toFloatOrZero
import typography.TypographyStyles

/**
 * Public entry point. The caller owns navigation: this composable only forwards the model's URLs
 * and ids and decides nothing about opening them.
 */
@Composable
fun EnergyEfficiencyLabel(
    typography: TypographyStyles,
    model: EnergyLabelModel,
    onEnergyLabelClick: (uri: String, productId: Long, hasVariants: Boolean, projectKey: EecType) -> Unit
) {
    // Both label branches report the same type, so a tap on the image and a tap on the drawn label
    // behave the same way.
    val labelFileType = EecType.LABEL
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // A positive labelImage is used as a drawable resource id. Zero or a negative value
        // selects the drawn label in the else branch.
        if (model.labelImage > 0) {
            Image(painter = painterResource(id = model.labelImage),
                contentDescription = null,
                modifier = Modifier.clickable {
                    onEnergyLabelClick.invoke(
                        model.energyLabelUrl,
                        model.productId,
                        model.hasVariants,
                        labelFileType
                    )
                })
        } else {
            // The Box stacks its children. The tinted background comes first and the class text is
            // drawn over it, both anchored at the top start.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.clickable {
                    onEnergyLabelClick.invoke(
                        model.energyLabelUrl,
                        model.productId,
                        model.hasVariants,
                        labelFileType
                    )
                }) {

                // Background image! - used only for the surrogate Energy Efficiency label.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.energy_label_background),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = model.labelWidth.toFloatOrZero().dp, height = model.labelHeight.toFloatOrZero().dp),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(Color(model.background))
                )

                // The 4dp start padding shifts the class text off the left edge of the background.
                // Because this is the later child of the Box, it is drawn above the image.
                Text(
                    text = model.energyEfficiencyClass,
                    color = colorResource(id = R.color.energy_class_text),
                    modifier = Modifier.padding(start = 4.dp),
                    style = model.energyLabelTextStyle
                )
            }
        }
        // When hideDescriptionArea is set, the text column and its click target are both left out,
        // so only the label itself can be tapped.
        if (!model.hideDescriptionArea) {
            EnergyEfficiencyTextsContent(
                energyLabel = model,
                typography = typography,
                onEnergyLabelClick = onEnergyLabelClick,
            )
        }
    }
}

@Composable
private fun EnergyEfficiencyTextsContent(
    energyLabel: EnergyLabelModel,
    typography: TypographyStyles,
    onEnergyLabelClick: (uri: String, productId: Long, hasVariants: Boolean, projectKey: EecType) -> Unit
) {
    // A null labelBackgroundColor becomes Color(0), which is fully transparent in Compose.
    Column(
        modifier = Modifier
            .padding(start = 8.dp)
            .background(color = Color(energyLabel.labelBackgroundColor ?: 0))
            .clickable {
                // The click checks dataSheetUrl, while the link text below checks dataSheetText.
                // For example, with the link not hidden, a non-empty URL and an empty text, a tap
                // opens the data sheet even though no link line is shown.
                if (!energyLabel.hideDatasheetLink && energyLabel.dataSheetUrl.isNotEmpty()) {
                    onEnergyLabelClick(
                        energyLabel.dataSheetUrl, energyLabel.productId, energyLabel.hasVariants, EecType.DATA_SHEET
                    )
                } else {
                    // This fallback also covers an empty dataSheetUrl, so the column still opens
                    // something when it is tapped.
                    onEnergyLabelClick(
                        energyLabel.energyLabelUrl, energyLabel.productId, energyLabel.hasVariants, EecType.LABEL
                    )
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty labelText leaves out the line entirely, so no blank row takes up space.
        if (energyLabel.labelText.isNotEmpty()) {
            Text(
                text = energyLabel.labelText,
                color = colorResource(id = R.color.energy_label_text),
                style = typography.labelSmall()
            )
        }
        // The underlined link line is shown only when it has text and is not hidden.
        if (energyLabel.dataSheetText.isNotEmpty() && !energyLabel.hideDatasheetLink) {
            Text(
                text = energyLabel.dataSheetText,
                color = colorResource(id = R.color.energy_label_link),
                style = typography.labelSmall().copy(
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}
