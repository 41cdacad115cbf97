/*
 * Jackson-mapped basket event payload. Customer, cart and timestamp are always written as strings,
 * even when empty. The product, quantity, unit price and total fields start null and are left out
 * of the JSON while they stay null.
 */
package com.velvevex.mobile.model.remote.salesforce

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

class BasketEventData(
    @JsonProperty("customerid") var customerId: String = "",
    @JsonProperty("cartid") var cartId: String = "",
    @JsonProperty("TimeStamp") var timeStamp: String = "",
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("productid") var productId: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("quantity") var quantity: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("unitprice") var unitPrice: Double? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("totalpurchase") var totalPurchase: Float? = null,
)
