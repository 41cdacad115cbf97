/*
 * Carries a placement, ad cap and integer positions, defaulting to empty or zero.
 */
package com.velvevex.mobile.model.remote.citrusads

data class CitrusSearchBody(
    val placement: String = "",
    val maxNumberOfAds: Int = 0,
    val positions: List<Int> = listOf()
)
