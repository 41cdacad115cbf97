package com.velvevex.mobile.model.remote.inspirationteaser

/**
 * Product link that consists of a target URL and a image URL
 *
 * @param imageUrl The URL to load the image from
 * @param targetUrl The URL of the target page
 */
data class InspirationProductLink(
        val imageUrl: String = "",
        val targetUrl: String = ""
)
