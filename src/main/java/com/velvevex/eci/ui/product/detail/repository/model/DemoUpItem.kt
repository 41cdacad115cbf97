package com.velvevex.eci.ui.product.detail.repository.model

/**
 * Model for a DemoUp movie item.
 */
data class DemoUpItem(
    val id: Long,
    val contentType: String,
    val os: String = "android",
    val language: String = "",
    val duration: Long = 0,
    val title: String,
    val fileURI: String,
    val startThumbURI: String = ""
)
