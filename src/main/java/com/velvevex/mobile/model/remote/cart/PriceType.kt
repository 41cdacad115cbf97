/*
 * Two price type constants, XAKP and XPR0, with no attached data.
 */
package com.velvevex.mobile.model.remote.cart

enum class PriceType {
    XAKP,
    XPR0
}
