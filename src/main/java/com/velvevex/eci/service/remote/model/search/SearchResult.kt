/*
 * Holds one page of a search response as Jackson maps it: the content items, the filter and sort
 * options offered, the paging offset and data paths, and the payloads for posting a filtered or
 * reset request. Every property has a default, so keys missing from the JSON leave empty lists,
 * zero, false or empty strings.
 */
package com.velvevex.eci.service.remote.model.search

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.eci.model.ContainerItem
import java.io.Serializable

/**
 * Java serialization of this class succeeds only if every nested element type is also
 * Serializable.
 */
data class SearchResult (

        @JsonProperty("ProminentDisplayPropertyFilters")
        var prominentDisplayPropertyFilters: List<PropertyFilter> = emptyList(),

        @JsonProperty("PropertyFilters")
        var propertyFilters: List<PropertyFilter> = emptyList(),

        @JsonProperty("SortFilters")
        var sortFilters: List<SortFilter> = emptyList(),

        @JsonProperty("Contents")
        var contents: List<ContainerItem> = emptyList(),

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
        val searchEngineFilters: List<SearchEngineFilter> = ArrayList()


) : Serializable
