/*
 * One checkout message: its text, level, path and translation key, each empty by default.
 */
package com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.checkout

data class Message(
    val defaultMessage: String = "",
    val level: String = "",
    val path: String = "",
    val translationKey: String = ""
)
