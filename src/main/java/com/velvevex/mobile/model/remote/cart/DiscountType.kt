/*
 * Separates promotion discounts from coupon ones; DiscountItem defaults to PROMOTION.
 */
package com.velvevex.mobile.model.remote.cart

enum class DiscountType { PROMOTION, COUPON }
