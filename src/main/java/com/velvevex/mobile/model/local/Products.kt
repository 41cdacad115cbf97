/*
 * Maps a JSON payload of products and their ids, ERP numbers and EANs onto lists that Jackson
 * fills.
 */
package com.velvevex.mobile.model.local

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.Product

/**
 * The JSON keys are capitalized, so each property names its key explicitly.
 */
data class Products(
    @JsonProperty("Products")
    var products: List<Product> = listOf(),
    @JsonProperty("ProductIds")
    var productIds: List<Long> = listOf(),
    @JsonProperty("ProductErpNumbers")
    var productEprNumbers: List<String> = listOf(),
    @JsonProperty("ProductEans")
    var productEans: List<String> = listOf()
)
