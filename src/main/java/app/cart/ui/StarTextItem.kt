/*
 * Draws a product-section row with a legal notice and, when one is present, a secondary notice
 * pushed to the far side. Both are caption-styled texts whose spans take the accent colour. A tap
 * on either text reports a static page type, a title and a content string through onStarTextClick.
 * The first text reports its page with empty content, and the second reports a dialog title and
 * its content. Both texts share the top and bottom padding chosen by the link model.
 */
package app.cart.ui

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import hf.Colors
import app.ui.text.coloredText
import typography.TypographyStyles
import product.detail.ProductSection

@Composable
fun StarTextItem(
    typography: TypographyStyles,
    model: ProductSection.StarText,
    onStarTextClick: Function3<StaticPageType, String, String, Unit>
) {
    // Both texts use this value above and below, for example 32dp on each side when is32DpPadding
    // is true and 20dp otherwise.
    val verticalPadding = (if (model.starTextLinkModel.is32DpPadding) 32 else 20).dp
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            modifier = Modifier
                .padding(top = verticalPadding, bottom = verticalPadding)
                .clickable {
                    // A tap is ignored when no page type is set; otherwise the page title is
                    // passed with an empty third argument.
                    if (model.starTextLinkModel.staticPageType != StaticPageType.TYPE_NOT_SET) {
                        onStarTextClick.invoke(model.starTextLinkModel.staticPageType, model.starTextLinkModel.staticPageTitle, "")
                    }
                },
            textAlign = TextAlign.Start,
            text = model.starTextLinkModel.legalNotice.coloredText(
                spanColor = colorResource(Colors.noticeAccent),
                textColor = colorResource(Colors.noticeText)
            ),
            style = typography.caption()
        )
        val secondaryNotice = model.starTextLinkModel.secondaryNotice
        // Without a secondary notice, the row holds only the legal notice.
        if (secondaryNotice != null) {
            // Underlined parts of the secondary notice are drawn in the accent color
            val spans = secondaryNotice.getSpans(0, secondaryNotice.length, UnderlineSpan::class.java)
            for (span in spans) {
                // Each colour span is set on the notice object itself and covers exactly its
                // underline span's start-to-end range; the exclusive bounds leave text inserted at
                // either edge uncoloured.
                secondaryNotice.setSpan(
                    ForegroundColorSpan(colorResource(Colors.noticeAccent).toArgb()),
                    secondaryNotice.getSpanStart(span),
                    secondaryNotice.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            Text(
                modifier = Modifier
                    .padding(top = verticalPadding, bottom = verticalPadding)
                    .clickable {
                        // A tap does nothing unless secondary content exists. When it does, the
                        // callback gets TYPE_NOT_SET as the page type, the dialog title or an
                        // empty string if that title is null, and the content itself.
                        val secondaryContent = model.starTextLinkModel.secondaryContent
                        if (secondaryContent != null) {
                            onStarTextClick.invoke(
                                StaticPageType.TYPE_NOT_SET,
                                model.starTextLinkModel.secondaryDialogTitle ?: "",
                                secondaryContent
                            )
                        }
                    },
                textAlign = TextAlign.Start,
                text = secondaryNotice.coloredText(
                    spanColor = colorResource(Colors.noticeAccent),
                    textColor = colorResource(Colors.noticeText)
                ),
                style = typography.caption()
            )
        }
    }
}
