/*
 * Holds one banner's id, image and link URLs, text, optional expiry and slot id; every field
 * defaults to an empty string.
 */
package com.velvevex.mobile.model.remote.citrusads

data class CitrusBanner(
    var id: String = "",
    var expiry: String? = "",
    var imageUrl: String = "",
    var linkUrl: String = "",
    var text: String = "",
    val slotId: String = ""
)
