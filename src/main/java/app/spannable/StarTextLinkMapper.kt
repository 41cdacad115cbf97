/*
 * Builds a StarTextLinkModel whose first field is the styled title made here, while the raw title
 * is passed through as the last field.
 */
package app.spannable

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.velvevex.mobile.model.local.product.StarTextLinkModel
import com.velvevex.mobile.model.remote.StarTextLink
import com.velvevex.mobile.model.remote.staticpages.StaticPageType

// Star text titles get a "* " prefix and the text after the last marker is underlined.
private fun buildSpannableTitle(link: StarTextLink): Spannable =
    when (link.staticPageType) {
        StaticPageType.TYPE_VOUCHER, StaticPageType.TYPE_STARTEXT, StaticPageType.TYPE_STARTEXT_ADULTS_ONLY -> {
            val prefixedTitle = if (link.title.startsWith("*")) link.title else "* ${link.title}"
            // For "Terms" the title becomes "* Terms", the marker is at 0, and the underline
            // covers 2 to 7. "*Terms" is kept as is, no "* " is found, and the underline starts at
            // 1. For "* " alone, 2 is not below the length, so the underline starts at 0.
            val startIndex = prefixedTitle.lastIndexOf("* ")
            SpannableString(prefixedTitle).apply {
                setSpan(
                    UnderlineSpan(),
                    (startIndex + 2).takeIf { it < prefixedTitle.length } ?: 0,
                    this.length,
                    0
                )
            }
        }

        else -> {
            SpannableString(link.title)
        }
    }

fun StarTextLink.toStarTextLinkModel(
    secondaryNotice: Spannable? = null,
    secondaryDialogTitle: String? = null,
    secondaryContent: String? = null
) = StarTextLinkModel(
    buildSpannableTitle(this),
    staticPageType,
    secondaryNotice,
    secondaryDialogTitle,
    secondaryContent,
    title
)
