/*
 * Pairs an Int icon with text; the defaults are zero and empty.
 */
package com.velvevex.mobile.model.local.product

data class UspModel(
    val icon: Int = 0,
    val text: String = ""
)
