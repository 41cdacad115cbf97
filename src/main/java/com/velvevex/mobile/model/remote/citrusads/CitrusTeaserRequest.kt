package com.velvevex.mobile.model.remote.citrusads

import androidx.annotation.Keep

/**
* The data class used to model the request used to get Citrus Ads.
* @constructor
*   @param sessionId - The session ID.
*   @param catalogId - The catalog ID.
*   @param contentStandardId - The content standard ID.
*   @param bannerSlotIds - The banner slot IDs.
 *   @param placement - Placement of the Ad view.
 *   @param maxNumberOfAds - Max number of items to load.
 *   @param productFilters - Filters restricting which products may be returned.
 **/
@Keep
data class CitrusTeaserRequest (
    val sessionId : String,
    val catalogId : String,
    val contentStandardId : String,
    val bannerSlotIds : List<String>,
    val placement : String,
    val maxNumberOfAds : Int,
    val productFilters : List<String>
)
