/*
 * Pairs a product number with an amount; both default to empty or zero.
 */
package com.velvevex.mobile.live.model

data class Item(val productNumber: String = "", val amount: Int = 0)
