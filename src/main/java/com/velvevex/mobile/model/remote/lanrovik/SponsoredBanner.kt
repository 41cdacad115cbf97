package com.velvevex.mobile.model.remote.lanrovik

import android.net.Uri
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A class representing the information required to display a single sponsored ad banner
 *
 * @param clickthru The ID or URL mapping to the resource to display
 * @param impressionTracker The impression tracker URL used to log impressions
 * @param assetUrl The URL to the image to display
 * @param sponsored Whether or not the image is sponsored
 * @param clickTracker The click tracker URL used to log when the ads is clicked
 * @param campaignId The Id of the Campaign
 * @param impressionId The Id of the Impression event
 * @param impressionPayload The payload of the Impression event
 */
data class SponsoredBanner(
    var clickthru: String = "",
    @JsonProperty("impression_tracker")
    var impressionTracker: String = "",
    @JsonProperty("asset_url")
    var assetUrl: String = "",
    var sponsored: Boolean = true,
    @JsonProperty("click_tracker")
    var clickTracker: String = "",
    @JsonProperty("campaign_id")
    var campaignId: Int = 0,
    @JsonProperty("impression_id")
    var impressionId: String = "",
    @JsonProperty("impression_payload")
    var impressionPayload: String = ""
)

/**
 * Returns either the impressionId property or an impressionId parsed from the impressionTracker
 *
 * @return impressionId
 */
fun SponsoredBanner.getImpressionId(): String {
    /**
     * An empty impressionId counts as absent, so the ID is then taken from the tracker URL
     * instead.
     */
    return if (impressionId.isEmpty()) {
        val query = Uri.parse(impressionTracker)
        // The ID is the "id" query parameter; a missing parameter yields "" rather than null.
        query.getQueryParameter("id") ?: ""
    } else impressionId
}

/**
 * Returns either the impressionPayload property or an impressionPayload parsed from the impressionTracker
 *
 * @return impressionPayload
 */
fun SponsoredBanner.getImpressionPayload(): String {
    // Same fallback as getImpressionId, but the payload comes from the "x" query parameter.
    return if (impressionPayload.isEmpty()) {
        val query = Uri.parse(impressionTracker)
        // A tracker without "x" gives "", so callers always receive a non-null String.
        query.getQueryParameter("x") ?: ""
    } else impressionPayload
}
