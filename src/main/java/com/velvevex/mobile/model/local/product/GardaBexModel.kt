/*
 * Holds an index with icon and data-sheet URLs; index defaults to -1f and both URLs to empty.
 */
package com.velvevex.mobile.model.local.product

data class GardaBexModel(
    val index: Float = -1f,
    val iconUrl: String = "",
    val dataSheetUrl: String = ""
)
