/*
 * Immutable web view state; every field defaults to an empty string or false.
 */
package com.velvevex.eci.service.viewstatemodel

data class WebViewModel(
    val title: String = "",
    val content: String = "",
    val baseUrl: String = "",
    val injectCss: Boolean = false
)
