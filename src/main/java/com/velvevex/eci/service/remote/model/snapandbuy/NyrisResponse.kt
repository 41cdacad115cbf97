/*
 * Response whose results key maps to the offer list, with a retail_poc flag defaulting to false
 * and an optional store id.
 */
package com.velvevex.eci.service.remote.model.snapandbuy

import com.fasterxml.jackson.annotation.JsonProperty

data class NyrisResponse(
    @JsonProperty("results") var offerInfos: List<OfferInfo>?,
    @JsonProperty("retail_poc") var retailPoc: Boolean = false,
    @JsonProperty("store_id") var storeId: String? = null
)
