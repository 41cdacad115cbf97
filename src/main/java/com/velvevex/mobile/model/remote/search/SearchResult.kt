/*
 * Holds one search response as a data class: Jackson maps the capitalized JSON keys named in the
 * annotations onto the filter, sort, content, campaign and payload fields, and the other fields
 * hold paging and data-path values. Every field has a default, so the class can be built with no
 * arguments and each field starts empty, zero or default-constructed.
 */
package com.velvevex.mobile.model.remote.search

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.campaign.Campaign
import java.io.Serializable

data class SearchResult(
    @JsonProperty("ProminentDisplayPropertyFilters")
    var prominentDisplayPropertyFilters: List<PropertyFilter> = emptyList(),
    @JsonProperty("PropertyFilters")
    var propertyFilters: List<PropertyFilter> = emptyList(),
    @JsonProperty("SortFilters")
    var sortFilters: List<SortFilter> = emptyList(),
    @JsonProperty("Contents")
    var contents: List<ContainerItem> = emptyList(),
    @JsonProperty("redirectCampaign")
    var redirectCampaign: Campaign = Campaign(),
    val estimatedTotalContentCount: Int = 0,
    var pagingOffset: Int = 0,
    var anyFilterIsActive: Boolean = false,
    var dataPath: String = "",
    var nextPagingStepDataPath: String = "",
    var reloadDataPath: String = "",
    @JsonProperty("FilterResetDataPostPayload")
    var filterResetDataPostPayload: DataPostPayload = DataPostPayload(),
    @JsonProperty("DataPostPayload")
    var dataPostPayload: DataPostPayload = DataPostPayload(),
    var filterResetDataPath: String = "",
    @JsonProperty("SearchEngineFilters")
    val searchEngineFilters: List<SearchEngineFilter> = ArrayList(),
    val redirectUrl: String = ""

) : Serializable {

    companion object {
        /**
         * Pinned at 0L, so Java serialization keeps reading stored instances across compatible
         * field changes; changing this value makes older serialized data fail with
         * InvalidClassException.
         */
        private const val serialVersionUID = 0L
    }

}
