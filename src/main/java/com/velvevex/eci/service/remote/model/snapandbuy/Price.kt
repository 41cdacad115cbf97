/*
 * Maps JSON keys "c", "ve" and "vi" to the currency and the values excluding and including tax,
 * all held as nullable strings.
 */
package com.velvevex.eci.service.remote.model.snapandbuy

import com.fasterxml.jackson.annotation.JsonProperty

data class Price(

    @JsonProperty("c") var currency: String? = null,
    @JsonProperty("ve") var valueExludingTax: String? = null,
    @JsonProperty("vi") var valueIncludingTax: String? = null
)
