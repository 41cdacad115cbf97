/*
 * Lists eleven content kinds as enum constants; declaration order sets their ordinals.
 */
package app.content.type

enum class ContentType {
    PRODUCT, TEASER, ANCHOR_LINK, ADD_TO_SHOPPING_LIST, ADD_TO_SHOPPING_CART, GRID_TEASER, COUNTDOWN, COUPON,
    COUPON_PDF, DISCLAIMER, SPONSORED_BANNER
}
