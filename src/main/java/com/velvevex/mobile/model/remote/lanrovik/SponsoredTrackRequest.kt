/*
 * Wraps a batch of sponsored tracking events in one request body.
 */
package com.velvevex.mobile.model.remote.lanrovik

data class SponsoredTrackRequest(
    val events: List<SponsoredTrackEvent>,
)
