/*
 * Names three price color schemes; LidlPlusPrice defaults to the white-background one.
 */
package com.velvevex.mobile.model.remote.product

enum class PriceTheme {
    WHITE_BACKGROUND_BLACK_FOREGROUND,
    RED_BACKGROUND_WHITE_FOREGROUND,
    YELLOW_BACKGROUND_BLACK_FOREGROUND
}
