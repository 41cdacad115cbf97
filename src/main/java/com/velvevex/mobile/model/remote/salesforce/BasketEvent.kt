/*
 * Jackson-mapped event envelope that pairs contact and event definition keys with a
 * BasketEventData payload.
 */
package com.velvevex.mobile.model.remote.salesforce

import com.fasterxml.jackson.annotation.JsonProperty

class BasketEvent(
    @JsonProperty("ContactKey") var contactKey: String = "",
    @JsonProperty("EventDefinitionKey") var eventDefinitionKey: String = "",
    @JsonProperty("Data") var data: BasketEventData = BasketEventData()
)
