/*
 * Carries one search-engine filter's name, selection flag and data path, with its payload taken
 * from the JSON key "DataPostPayload".
 */
package com.velvevex.eci.service.remote.model.search

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchEngineFilter(
    val name: String = "",
    val isSelected: Boolean = false,
    val dataPath: String = "",
    @JsonProperty("DataPostPayload")
    val dataPostPayload: DataPostPayload = DataPostPayload()
)
