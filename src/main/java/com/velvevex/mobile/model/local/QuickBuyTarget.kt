/*
 * Lists the destinations a quick-buy action can be aimed at.
 */
package com.velvevex.mobile.model.local

enum class QuickBuyTarget {
    SHOPPING_CART,
    CHECKOUT,
    VARIANT_LAYER,
    DETAIL
}
