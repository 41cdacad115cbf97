/*
 * Shows a modal age check built from an AgeVerificationPopupContent: a framed age label, the claim
 * and subclaim texts, then a no button above a yes button. A remembered flag keeps the dialog on
 * screen until either button is pressed. Each button clears that flag and then calls its own
 * callback, so the popup hides itself while the caller decides what comes next. All text shares
 * one popup content color.
 */
package ui.product.agerating

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.resources.ResourceIds
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import com.velvevex.mobile.model.remote.product.AgeVerificationPopupContent
import java.util.Locale
import ui.theme.ButtonTextStyles
import ui.theme.HeadlineTextStyles
import androidx.compose.material.Text

/**
 * Draws the age label inside a 2dp square border in the text's own color. The outer 8dp padding
 * spaces the frame from its neighbours, and the inner 8dp keeps the text off the border.
 */
@Composable
private fun AgeRestrictionBox(
    text: String,
    color: Color,
) {
    Box(
        modifier =
            Modifier
                .padding(8.dp)
                .border(2.dp, color, RectangleShape),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(8.dp),
            color = color,
            style = HeadlineTextStyles.size34,
        )
    }
}

@Composable
fun AgeVerificationPopup(
    modifier: Modifier = Modifier,
    ageVerificationPopupContent: AgeVerificationPopupContent,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit,
) {
    // Held with remember rather than saved state, so it starts true whenever the popup enters
    // composition and stays false once a button hides it.
    val showDialog = remember { mutableStateOf(true) }
    val color = colorResource(ResourceIds.ColorResources.popupContent)

    if (showDialog.value) {
        // The dialog can only be closed through one of its buttons.
        Dialog(onDismissRequest = {}) {
            // The caller's modifier styles this column, not the dialog window. The first 8dp
            // padding lies outside the background and acts as a margin, while the later padding
            // insets the content inside it.
            Column(
                modifier =
                    modifier
                        .padding(8.dp)
                        .fillMaxWidth()
                        .background(colorResource(ResourceIds.ColorResources.popupBackground))
                        .padding(horizontal = 16.dp, vertical = 32.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AgeRestrictionBox(
                    text = ageVerificationPopupContent.ageRestriction,
                    color = color,
                )
                Text(
                    text = ageVerificationPopupContent.claim,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = ButtonTextStyles.secondaryRegular,
                    color = color,
                )
                Text(
                    text = ageVerificationPopupContent.subclaim,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = ButtonTextStyles.primaryRegular,
                    color = color,
                )
                // Locale.ROOT makes the uppercasing independent of the device language, so "no"
                // becomes "NO". The flag is cleared before the callback, so the dialog leaves on
                // the next recomposition whatever the callback does.
                SecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = ageVerificationPopupContent.noButtonText.uppercase(Locale.ROOT),
                    onClick = {
                        showDialog.value = false
                        onNoClick()
                    },
                )
                // Uses the same order as the no button: hide first, then notify the caller.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = ageVerificationPopupContent.yesButtonText.uppercase(Locale.ROOT),
                    onClick = {
                        showDialog.value = false
                        onYesClick()
                    },
                )
            }
        }
    }
}
