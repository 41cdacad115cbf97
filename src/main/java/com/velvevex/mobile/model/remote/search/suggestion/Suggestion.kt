/*
 * One search suggestion; its payload maps to the JSON key DataPostPayload, and each property has a
 * default.
 */
package com.velvevex.mobile.model.remote.search.suggestion

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.search.DataPostPayload

data class Suggestion(
    val text: String = "",
    val dataPath: String = "",
    @JsonProperty("DataPostPayload")
    val dataPostPayload: DataPostPayload = DataPostPayload()
)
