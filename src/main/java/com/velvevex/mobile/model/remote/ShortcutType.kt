package com.velvevex.mobile.model.remote

/**
 * Enum listing all available shortcuts
 */
enum class ShortcutType {
    /**
     * Declaration order sets each entry's ordinal and the order values() returns them in.
     */
    CART,
    LAST_SEEN,
    WISH_LIST,
    DEAL_OF_THE_DAY,
    BESTSELLER,
    WINE_AND_SPIRITS
}
