@file:JvmName("SponsoredSearchResponseKt")

package com.velvevex.mobile.model.remote.lanrovik

import android.net.Uri

// Falls back to the "id" query parameter of the impression tracker URL when no impression id is set
fun SponsoredSearchResponse.getImpressionId(): String =
    impressionId.ifEmpty { Uri.parse(impressionTracker).getQueryParameter("id") ?: "" }

// Falls back to the "x" query parameter of the impression tracker URL when no payload is set
fun SponsoredSearchResponse.getImpressionPayload(): String =
    impressionPayload.ifEmpty { Uri.parse(impressionTracker).getQueryParameter("x") ?: "" }
