/*
 * Lists the screens where a quick-buy action can start.
 */
package com.velvevex.mobile.model.local

enum class QuickBuySource {
    PRODUCT_OVERVIEW,
    PRODUCT_DETAIL_PAGE,
    PRODUCT_VARIANT_LAYER
}
