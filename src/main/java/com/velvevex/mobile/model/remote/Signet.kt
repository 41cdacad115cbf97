/*
 * Holds a signet's text, icon, background color and delivery note, with defaults so every field
 * may be omitted.
 */
package com.velvevex.mobile.model.remote

/**
 * Fallback hex string for backgroundColor when none is given.
 */
private const val DEFAULT_COLOR_HEX = "#FFC6C9CC"

/**
 * Signet
 */
data class Signet(
    val text: String = "",
    val backgroundColor: String = DEFAULT_COLOR_HEX,
    val icon: String = "",
    val isStoreSignet: Boolean = false,
    val deliveryInfoText: String = ""
)
