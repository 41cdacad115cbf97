/*
 * Describes a campaign as a Container: display data, texts, a display mode and several filter
 * lists. The four filter lists and the reset payload take their JSON keys from @JsonProperty in
 * PascalCase, while the other fields keep their own names. hasFilters reads three of those lists.
 */
package com.velvevex.eci.service.remote.model.campaign

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.eci.model.Container
import com.velvevex.eci.service.remote.model.search.AvailabilityFilter
import com.velvevex.eci.service.remote.model.search.DataPostPayload
import com.velvevex.eci.service.remote.model.search.PropertyFilter
import com.velvevex.eci.service.remote.model.search.SortFilter

/**
 * Every parameter has a default, so an empty Campaign has blank strings, empty lists, UNKNOWN
 * type, SMALL display mode and a null reset payload.
 */
data class Campaign(
    val backgroundColor: String = "",
    val campaignId: String = "",
    val campaignType: CampaignType = CampaignType.UNKNOWN,
    val imageUrl: String = "",
    val url: String = "",
    val filterResetDataPath: String = "",
    val estimatedTotalContentCount: Int = 0,
    val anyFilterIsActive: Boolean = false,
    val campaignLanguageSet: CampaignLanguageSet = CampaignLanguageSet(),
    val containerItemDisplayModeChangeIsPossible: Boolean = false,
    val containerItemDisplayMode: ContainerItemDisplayMode = ContainerItemDisplayMode.SMALL,
    @JsonProperty("FilterResetDataPostPayload") val filterResetDataPostPayload: DataPostPayload? = null,
    @JsonProperty("AvailabilityFilters") val availabilityFilters: List<AvailabilityFilter> = emptyList(),
    @JsonProperty("ProminentDisplayPropertyFilters") val prominentDisplayPropertyFilters: List<PropertyFilter> = emptyList(),
    @JsonProperty("PropertyFilters") val propertyFilters: List<PropertyFilter> = emptyList(),
    @JsonProperty("SortFilters") val sortFilters: List<SortFilter> = emptyList()
) : Container() {
    /**
     * availabilityFilters and anyFilterIsActive play no part here: a campaign with only one
     * availability filter returns false, while one with a single sort filter returns true.
     */
    fun hasFilters(): Boolean =
        prominentDisplayPropertyFilters.isNotEmpty() || propertyFilters.isNotEmpty() || sortFilters.isNotEmpty()
}
