/*
 * Plain data holder: a float value defaulting to -1, plus two strings.
 */
package com.velvevex.mobile.model.remote.repairability

data class GardaBex(
    val value: Float = -1.toFloat(),
    val dataSheet: String = "",
    val image: String = ""
)
