/*
 * Renders a tappable full-width banner for a cart Message, with a 1dp divider beneath it. The
 * message level picks both colors: ERROR gets the error text and background colors, and every
 * other level gets the normal text color on the info background. A tap anywhere on the card
 * invokes onMessageClick.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.cake.R
import com.velvevex.mobile.model.remote.cart.error.Level
import com.velvevex.mobile.model.remote.cart.error.Message
import ui.theme.ButtonTextStyles

@Composable
fun InfoMessage(message: Message, onMessageClick: () -> Unit) {
    // Only Level.ERROR is matched explicitly, so any other or newly added level falls through to
    // else.
    val textColor = when(message.level) {
        Level.ERROR -> colorResource(R.color.errorText)
        else -> colorResource(R.color.text)
    }

    // The background follows the same two-way split as the text color, so the pair always matches.
    val backgroundColor = when(message.level) {
        Level.ERROR -> colorResource(R.color.errorBackground)
        else -> colorResource(R.color.infoBackground)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The card is clickable across its full width, not just over the text.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onMessageClick() },
                shape = RectangleShape,
                backgroundColor = backgroundColor
            ) {
                // Only defaultMessage is shown, inset by 16dp on every side.
                Text(
                    message.defaultMessage,
                    modifier = Modifier
                        .padding(16.dp)
                        .weight(1f),
                    color = textColor,
                    style = ButtonTextStyles.primaryRegular,
                )
            }
        }
        // The divider reuses the text color, so an error banner also gets an error-colored
        // separator.
        Divider(color = textColor, thickness = 1.dp)
    }
}
