/*
 * Holds one teaser's texts, image and target url, plus its inspiration products, which default to
 * empty.
 */
package com.velvevex.eci.service.viewstatemodel.start

data class InspirationTeaserModel(
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val targetUrl: String = "",
    val inspirationProducts: List<InspirationProductModel> = listOf()
)
