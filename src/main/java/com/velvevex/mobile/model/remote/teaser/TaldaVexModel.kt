/*
 * Holds one teaser's display content, ad flags, list position and impression-tracking values.
 */
package com.velvevex.mobile.model.remote.teaser

/**
 * Every field defaults to an empty string, false or zero, so it can be built with no arguments.
 */
data class TaldaVexModel(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val targetUrl: String = "",
    val isAd: Boolean = false,
    val showAdTagLabelInfoField: Boolean = false,
    val position: Int = 0,
    val sponsoredTeaserImpressionId: String = "",
    val sponsoredTeaserImpressionPayload: String = ""
)
