/*
 * Lists the three background and foreground color pairs for price highlights.
 */
package com.velvevex.mobile.model.remote.product

enum class PriceHighlightTheme {
    RED_BACKGROUND_WHITE_FOREGROUND,
    YELLOW_BACKGROUND_BLACK_FOREGROUND,
    BLUE_BACKGROUND_WHITE_FOREGROUND
}
