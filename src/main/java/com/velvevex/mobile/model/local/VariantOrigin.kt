/*
 * Declares ten fixed origin constants, whose ordinals follow declaration order, so reordering them
 * changes those ordinals.
 */
package com.velvevex.mobile.model.local

enum class VariantOrigin {
    PRODUCT_DETAIL,
    HOME,
    RECOMMENDATION,
    RECOMMENDATION_FROM_PDP,
    LAST_SEEN,
    PRODUCT_OVERVIEW,
    WISH_LIST,
    RECOMMENDATION_WIDGET,
    FASHION_CAMPAIGN_FROM_PDP,
    FASHION_CAMPAIGN_FROM_PO
}
