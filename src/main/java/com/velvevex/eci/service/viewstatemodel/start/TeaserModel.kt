/*
 * Pairs a teaser image URL with the URL it links to.
 */
package com.velvevex.eci.service.viewstatemodel.start

data class TeaserModel(
    val imageUrl: String = "",
    val targetUrl: String = ""
)
