/*
 * A search engine filter with read-only properties, Java-serializable, whose payload comes from
 * the DataPostPayload JSON key.
 */
package com.velvevex.mobile.model.remote.search

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class SearchEngineFilter(
        val name: String = "",
        val isSelected: Boolean = false,
        val dataPath: String = "",
        @JsonProperty("DataPostPayload") val dataPostPayload: DataPostPayload = DataPostPayload()
) : Serializable
