/*
 * Plain holder for an ad tag; defaults describe a hidden, empty, transparent tag.
 */
package com.velvevex.mobile.model.local.product

class AdTagModel (
    val isVisible: Boolean = false,
    val title: String = "",
    val infoHint: String = "",
    val backgroundColorResource: Int = android.R.color.transparent,
)
