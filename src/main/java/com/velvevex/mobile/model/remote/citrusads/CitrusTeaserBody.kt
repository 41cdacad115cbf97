/*
 * Pairs banner slot positions with a placement, ad cap and product filters, all defaulting to
 * empty or zero.
 */
package com.velvevex.mobile.model.remote.citrusads

data class CitrusTeaserBody(
    val bannerSlotIdsToPositions: List<BannerSlotPosition> = listOf(),
    val placement: String = "",
    val maxNumberOfAds: Int = 0,
    val productFilters: List<String> = listOf()
)
