/*
 * Builds the one font family that the text style objects in this package use.
 */
package ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import fonts.FontResourceIds

object TypographyDefaults {
    /**
     * Compose chooses the face by FontWeight, so Normal, Bold and SemiBold each map to their own
     * resource, and any other weight falls back to the nearest one of these three.
     */
    val defaultTextStyle = FontFamily(
        Font(
            resId = FontResourceIds.regularFont,
            weight = FontWeight.Normal
        ),
        Font(
            resId = FontResourceIds.boldFont,
            weight = FontWeight.Bold
        ),
        Font(
            resId = FontResourceIds.labelFont,
            weight = FontWeight.SemiBold
        ),
    )
}
