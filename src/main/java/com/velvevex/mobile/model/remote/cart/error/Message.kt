/*
 * Cart message with level, path and translation key; every field defaults.
 */
package com.velvevex.mobile.model.remote.cart.error

data class Message(
    val defaultMessage: String = "",
    val level: Level = Level.ERROR,
    val path: String = "",
    val translationKey: String = ""
)
