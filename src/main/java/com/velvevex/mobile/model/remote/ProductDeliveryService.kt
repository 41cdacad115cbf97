/*
 * Carries delivery options, read from the "ProductDeliveryServiceOptions" JSON key and empty by
 * default.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductDeliveryService(
    @JsonProperty("ProductDeliveryServiceOptions")
    val productDeliveryServiceOptions: List<ProductDeliveryServiceOption> = listOf()
)
