/*
 * Defines two font families from bundled font resources. Each entry ties one resource to one
 * weight, so Compose picks the matching file for the weight a text asks for.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import resources.FontResourceIds

val primaryFontFamily: FontFamily = FontFamily(
    Font(FontResourceIds.primaryBold, FontWeight.Bold),
    Font(FontResourceIds.primaryMedium, FontWeight.Medium),
    Font(FontResourceIds.primaryRegular, FontWeight.Normal),
    Font(FontResourceIds.primaryLight, FontWeight.Light)
)

/**
 * Bold and Normal use the same resource, so both weights render from one file.
 */
private val secondaryFontFamily: FontFamily = FontFamily(
    Font(FontResourceIds.secondary, FontWeight.Bold),
    Font(FontResourceIds.secondary, FontWeight.Normal),
    Font(FontResourceIds.secondarySemiBold, FontWeight.SemiBold)
)
