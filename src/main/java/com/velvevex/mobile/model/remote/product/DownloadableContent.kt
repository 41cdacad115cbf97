/*
 * Describes one downloadable item by its name, language and URL.
 */
package com.velvevex.mobile.model.remote.product

data class DownloadableContent(
    val name: String = "",
    val language: String = "",
    val url: String = "",
)
