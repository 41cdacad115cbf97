/*
 * Holds one sponsored tracking event, with its impression id and payload mapped to snake_case JSON
 * keys.
 */
package com.velvevex.mobile.model.remote.lanrovik

import com.fasterxml.jackson.annotation.JsonProperty

data class SponsoredTrackEvent(
    @JsonProperty("impression_id")
    val impressionId: String,
    @JsonProperty("impression_payload")
    val impressionPayload: String,
    val event: String
)
