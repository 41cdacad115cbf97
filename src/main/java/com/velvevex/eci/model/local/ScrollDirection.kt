/*
 * Three scroll states: no movement, bottom-to-top, or top-to-bottom.
 */
package com.velvevex.eci.model.local

enum class ScrollDirection {
    NONE,
    BOTTOM_TO_TOP,
    TOP_TO_BOTTOM
}
