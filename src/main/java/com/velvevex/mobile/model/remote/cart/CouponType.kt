/*
 * Lists the five coupon categories a cart coupon can carry.
 */
package com.velvevex.mobile.model.remote.cart

enum class CouponType {
    OMNICHANNEL,
    INDIVIDUAL,
    GENERIC,
    PROMOTION,
    UNKNOWN
}
