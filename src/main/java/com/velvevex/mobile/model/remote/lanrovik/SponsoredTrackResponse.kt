/*
 * Holds the reply to a sponsored tracking request, with an optional id.
 */
package com.velvevex.mobile.model.remote.lanrovik

data class SponsoredTrackResponse(
    val id: String?
)
