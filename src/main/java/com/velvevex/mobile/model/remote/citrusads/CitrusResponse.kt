/*
 * Groups returned banners and ads; both lists default to empty.
 */
package com.velvevex.mobile.model.remote.citrusads

data class CitrusResponse(
    var banners: List<CitrusBanner> = listOf(),
    var ads: List<CitrusAd> = listOf()
)
