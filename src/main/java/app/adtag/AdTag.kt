/*
 * Shows a small ad tag row with a title, driven by an AdTagModel, and can open a dialog with the
 * model's info hint. The row is tappable and shows an info icon only when the hint text is
 * non-empty. A tap sets a remembered boolean. Because that state changes, the composable runs
 * again and emits the dialog after the row. The dialog gets the same state object and closes
 * itself by setting it back to false.
 */
package app.adtag

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.local.product.AdTagModel
import icons.Icons_Product_und_Menu
import ui.theme.BlueColors
import ui.theme.BodyTextStyles
import ui.theme.ButtonTextStyles
import ui.theme.GreenColors

@Composable
fun showAdTag(adTagModel: AdTagModel) {
    // This returns before remember runs, so a hidden tag draws nothing and keeps no dialog state;
    // if the tag becomes visible later, the dialog starts closed.
    if (!adTagModel.isVisible) return

    // The state survives recomposition; true means the hint dialog is shown, and it starts as
    // false.
    val infoHintVisible = remember {
        mutableStateOf(false)
    }

    // With an empty hint the click is disabled and the icon is hidden, so the dialog can never
    // open.
    val hasInfoHint = adTagModel.infoHint.isNotEmpty()

    return Row(
        modifier = Modifier
            .background(colorResource(id = adTagModel.backgroundColorResource))
            .padding(
                start = 4.dp,
                end = 4.dp,
            )
            .clickable(enabled = hasInfoHint) {
                // Writing the state triggers recomposition of showAdTag, which then reaches the
                // also block with true.
                infoHintVisible.value = true
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = adTagModel.title,
            style = BodyTextStyles.regularLarge,
            color = BlueColors.darkBlue,
        )

        // This is the same test as hasInfoHint, so the icon appears exactly when the row is
        // clickable.
        if (adTagModel.infoHint.isNotEmpty()) {
            Spacer(Modifier.width(4.dp))
            Icon(
                painter = painterResource(
                    id = Icons_Product_und_Menu.infoHintIcon,
                ),
                contentDescription = null,
                modifier = Modifier
                    .height(12.dp)
                    .width(12.dp),
                tint = BlueColors.darkBlue,

            )
        }
    }.also {
        // Tapping the tag opens the info hint dialog
        if (infoHintVisible.value) {
            // The shared state is passed in so the dialog can reset it; the next recomposition
            // then skips this call and the dialog goes away.
            showInfoHint(infoHintVisible, adTagModel.infoHint)
        }
    }
}

@Composable
private fun showInfoHint(infoHintVisible: MutableState<Boolean>, infoHint: String) {
    // There are three ways to close the dialog: a dismiss request, the bottom button and the
    // title's close icon. Each sets the state to false; the confirm slot is left empty.
    AlertDialog(
        onDismissRequest = { infoHintVisible.value = false },
        confirmButton = {
        },
        dismissButton = {
            Button(
                onClick = {
                    infoHintVisible.value = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp,
                        end = 8.dp,
                        bottom = 8.dp,
                    ),
                enabled = true,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = GreenColors.primary,
                    contentColor = Color.White,
                ),
            ) {
            }
        },
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The empty text fills the start slot, so SpaceBetween pushes the close icon to
                // the row's end.
                Text(
                    text = "",
                )
                Icon(
                    painter = painterResource(id = Icons_Product_und_Menu.closeIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .height(24.dp)
                        .width(24.dp)
                        .clickable {
                            infoHintVisible.value = false
                        },
                    tint = GreenColors.primary,
                )
            }
        },
        text = {
            Text(
                text = infoHint,
                style = ButtonTextStyles.primaryBold,
                color = BlueColors.darkBlue,
            )
        },
    )
}
