/*
 * Describes a brand by code, name, logo URL and own-brand flag, plus a search path and payload,
 * each with a default value.
 */
package com.velvevex.mobile.model.remote.product

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.search.DataPostPayload

/**
 * Jackson maps the payload from the JSON key SearchDataPostPayload; being a var, it can be
 * replaced after construction.
 */
data class Brand(
    val brandCode: String = "",
    val brandName: String = "",
    val logoUrl: String = "",
    val ownBrand: Boolean = false,
    val searchDataPath: String = "",
    @JsonProperty("SearchDataPostPayload") var dataPostPayload: DataPostPayload = DataPostPayload()
)
