/*
 * Holds one table cell's text, its row id, and whether it is a title.
 */
package com.velvevex.mobile.model.local

data class ProductLanguageSetContentTableColumnEntry(
    val tableRowEntryId: Long = 0,
    val isTitle: Boolean = false,
    val text: String = ""
)
