/*
 * Holds one offer that Jackson maps from JSON keys such as "desc", "article_no" and "sap_no" onto
 * Kotlin-named properties, and it is Serializable for Java serialization.
 */
package com.velvevex.eci.service.remote.model.snapandbuy

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Every property has a default, with productId at -1 and score at 0.0, while retailPoc and storeId
 * have no JSON name annotation.
 */
data class OfferInfo(
    @JsonProperty("title") var title: String? = null,
    @JsonProperty("desc") var description: String? = null,
    @JsonProperty("url") var url: String? = null,
    @JsonProperty("score") var score: Double = 0.0,
    @JsonProperty("article_no") var articleNo: String? = null,
    @JsonProperty("product_id") var productId: Long = -1,
    @JsonProperty("sap_no") var sapNo: String? = null,
    @JsonProperty("type") var type: Type? = null,
    var retailPoc: Boolean = false,
    var storeId: String? = null
) : Serializable
