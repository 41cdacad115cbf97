/*
 * Declares ten methods that each return a Compose TextStyle; DefaultTypographyStyles implements
 * all ten.
 */
package typography

import androidx.compose.ui.text.TextStyle

interface TypographyStyles {
    fun headline(): TextStyle
    fun subhead(): TextStyle
    fun bodyLarge(): TextStyle
    fun labelSmall(): TextStyle
    fun titleMedium(): TextStyle
    fun caption(): TextStyle
    fun bodyMedium(): TextStyle
    fun displayLarge(): TextStyle
    fun overline(): TextStyle
    fun bodySmall(): TextStyle
}
