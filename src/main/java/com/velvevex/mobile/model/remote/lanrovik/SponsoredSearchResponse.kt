package com.velvevex.mobile.model.remote.lanrovik

import com.fasterxml.jackson.annotation.JsonProperty
import android.net.Uri

/**
 * When impressionId or impressionPayload is empty, the getter extensions read it from the
 * impressionTracker URL instead.
 */
data class SponsoredSearchResponse(
    val product: SponsoredSearchProduct,
    @JsonProperty("impression_id")
    val impressionId: String,
    @JsonProperty("impression_tracker")
    val impressionTracker: String,
    @JsonProperty("product_id")
    val productId: String,
    val sponsored: Boolean,
    @JsonProperty("impression_payload")
    val impressionPayload: String,
    @JsonProperty("click_tracker")
    val clickTracker: String
)

// Falls back to the "id" query parameter of the impression tracker URL when no impression id is set
fun SponsoredSearchResponse.getImpressionId(): String =
    impressionId.ifEmpty { Uri.parse(impressionTracker).getQueryParameter("id") ?: "" }

// Falls back to the "x" query parameter of the impression tracker URL when no payload is set
fun SponsoredSearchResponse.getImpressionPayload(): String =
    impressionPayload.ifEmpty { Uri.parse(impressionTracker).getQueryParameter("x") ?: "" }
