/*
 * Sales attribute values, defaulting to false and empty strings.
 */
package com.velvevex.mobile.model.remote

data class SalesAttributes(
    val bgoods: Boolean = false,
    val agoodsProductAppFunction: String = "",
    val agoodsProductDisplayPrice: String = ""
)
