package ui.theme

/**
 * The line heights and stable values that the text style groups of this package read: line
 * heights in em, except label and overline, which are in sp. Every stable value is 0.
 */
object TypographyLiterals {
    fun bodyLineHeight(): Double = 1.4
    fun bodyStable(): Int = 0
    fun buttonLineHeight(): Double = 1.2
    fun buttonStable(): Int = 0
    fun captionLineHeight(): Double = 1.2
    fun captionStable(): Int = 0
    fun headlineLineHeight(): Double = 1.2
    fun headlineStable(): Int = 0
    fun labelLineHeight(): Double = 20.0
    fun labelStable(): Int = 0
    fun overlineLineHeight(): Double = 36.0
    fun overlineStable(): Int = 0
    fun subheadLineHeight(): Double = 1.4
    fun subheadStable(): Int = 0
}
