/*
 * Renders the expandable body of one LanteDex entry. When visible is true, it fades and grows in a
 * column holding the introduction, up to three images, the HTML details and a PDF download button.
 * When visible turns false, it reverses that animation. Each section appears only when its source
 * string is non-empty, so an entry with all fields empty shows an empty column. Link taps and
 * button clicks go out through the two callbacks rather than being handled here.
 */
package app.lantedex.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velvevex.mobile.model.local.lantedex.LanteDexModel
import html.HtmlText
import resources.ColorPalette
import resources.IconResources
import ui.theme.BodyTextStyles
import ui.theme.ButtonTextStyles

@Composable
fun LanteDexDetail(lanteDex: LanteDexModel,
                        downloadText: String,
                        onDownloadPdfClicked: (String, String) -> Unit,
                        htmlTextClickListener: (String) -> Unit,
                        visible: Boolean) {
    // Both transitions last 350 ms and animate opacity and height together. remember keeps the
    // same transition objects across recompositions instead of building new ones each time.
    val enter = remember { fadeIn(tween(350)) + expandVertically(tween(350)) }
    val exit = remember { fadeOut(tween(350)) + shrinkVertically(tween(350)) }
    Box(modifier = Modifier) {
        // Once visible is false and the exit animation has finished, the content below leaves
        // composition. Anything remembered inside it, such as the interaction source, is therefore
        // created anew each time the block reappears.
        AnimatedVisibility(visible = visible, enter = enter, exit = exit) {
            // This source is handed to the Button further down, which emits its press interactions
            // into it. Collecting it here means only a press on that button changes the colours,
            // and isPressed goes back to false on release or cancel.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            // The download button swaps its background and content colours while pressed
            val buttonBackground = if (isPressed) colorResource(id = ColorPalette.background) else colorResource(id = ColorPalette.accent)
            val buttonContent = if (isPressed) colorResource(id = ColorPalette.accent) else colorResource(id = ColorPalette.background)
            Column {
                if (lanteDex.introduction.isNotEmpty()) {
                    Text(
                        modifier = Modifier.padding(8.dp),
                        text = lanteDex.introduction,
                        color = colorResource(id = ColorPalette.primaryText),
                        style = BodyTextStyles.primaryRegular
                    )
                }
                // The two product images and the logo share one layout: full width, height capped
                // at 200 dp, and no content description, so accessibility services skip them.
                if (lanteDex.firstProductImageUrl.isNotEmpty()) {
                    AsyncImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 200.dp),
                        model = lanteDex.firstProductImageUrl,
                        contentDescription = null
                    )
                }
                if (lanteDex.secondProductImageUrl.isNotEmpty()) {
                    AsyncImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 200.dp),
                        model = lanteDex.secondProductImageUrl,
                        contentDescription = null
                    )
                }
                if (lanteDex.companyLogoUrl.isNotEmpty()) {
                    AsyncImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 200.dp),
                        model = lanteDex.companyLogoUrl,
                        contentDescription = null
                    )
                }
                // details is rendered as HTML, and any link tap inside it is passed on to
                // htmlTextClickListener.
                if (lanteDex.details.isNotEmpty()) {
                    HtmlText(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        html = lanteDex.details,
                        onLinkClick = htmlTextClickListener
                    )
                }
                // The button is shown only when a PDF URL exists. A click hands the caller the URL
                // first and the tracking text second. The label is shown in upper case whatever
                // case downloadText arrives in.
                if (lanteDex.pdfUrl.isNotEmpty()) {
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp), onClick = {
                        onDownloadPdfClicked(lanteDex.pdfUrl, lanteDex.trackingText)
                    }, interactionSource = interactionSource, content = {
                        Icon(
                            painter = painterResource(id = IconResources.pdfDownload),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 4.dp),
                            tint = buttonContent
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = downloadText.uppercase(),
                            color = buttonContent,
                            style = ButtonTextStyles.textLink
                        )
                    }, colors = ButtonDefaults.buttonColors(backgroundColor = buttonBackground))
                }
            }
        }
    }
}
