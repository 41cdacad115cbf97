/*
 * Holds a product's title, image url and target url, all defaulting to empty.
 */
package com.velvevex.eci.service.viewstatemodel.start

data class InspirationProductModel(
    val title: String = "",
    val imageUrl: String = "",
    val targetUrl: String = ""
)
