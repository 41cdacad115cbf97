/*
 * Enumerates four font constants that code can refer to by name.
 */
package com.velvevex.mobile.model.local

enum class LidlFonts {
    FONT_COND_PRO_REGULAR,
    FONT_COND_PRO_SEMIBOLD,
    FONT_COND_PRO_BOLD,
    FONT_DINGS;
}
