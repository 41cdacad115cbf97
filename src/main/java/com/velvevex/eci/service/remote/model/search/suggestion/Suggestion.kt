/*
 * One search suggestion parsed from JSON; defaults let absent keys become empty strings and an
 * empty payload.
 */
package com.velvevex.eci.service.remote.model.search.suggestion

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.eci.service.remote.model.search.DataPostPayload

data class Suggestion(
    val text: String = "",
    val dataPath: String = "",
    @JsonProperty("DataPostPayload")
    val dataPostPayload: DataPostPayload = DataPostPayload()
)
