/*
 * Immutable view-state record holding a title, image URL and target URL.
 */
package com.velvevex.eci.service.viewstatemodel

data class TaldaVexModel(
    val title: String = "",
    val imageUrl: String = "",
    val targetUrl: String = ""
)
