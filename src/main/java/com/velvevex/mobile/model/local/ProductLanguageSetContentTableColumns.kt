/*
 * A column of a content table, holding its id and its cells; Jackson reads the cells from the JSON
 * key Entries.
 */
package com.velvevex.mobile.model.local

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductLanguageSetContentTableColumns(
    val tableColumnId: Long = 0,
    @JsonProperty("Entries")
    val entries: List<ProductLanguageSetContentTableColumnEntry> = emptyList()
)
