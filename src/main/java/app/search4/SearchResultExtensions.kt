/*
 * Builds a FilterResult from a search result or a campaign by copying the same filter fields. The
 * prominent display property filters go into priceFilter.
 */
package app.search4

import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.search.FilterResult
import com.velvevex.mobile.model.remote.search.SearchResult

/**
 * Unlike the campaign version, this version passes on both payloads as they are and sets no
 * campaign id.
 */
fun SearchResult.toFilterResult(): FilterResult = FilterResult(
    priceFilter = prominentDisplayPropertyFilters,
    propertyFilters = propertyFilters,
    sortByFilters = sortFilters,
    estimatedTotalContentCount = estimatedTotalContentCount,
    anyFilterIsActive = anyFilterIsActive,
    dataPath = dataPath,
    dataPostPayload = dataPostPayload,
    filterResetDataPath = filterResetDataPath,
    filterResetDataPostPayload = filterResetDataPostPayload
)

/**
 * The same filter fields of a campaign, with its id; a missing reset payload becomes an empty one.
 */
fun Campaign.toFilterResult(): FilterResult = FilterResult(
    priceFilter = prominentDisplayPropertyFilters,
    propertyFilters = propertyFilters,
    sortByFilters = sortFilters,
    estimatedTotalContentCount = estimatedTotalContentCount,
    anyFilterIsActive = anyFilterIsActive,
    dataPath = dataPath,
    dataPostPayload = dataPostPayload ?: DataPostPayload(),
    filterResetDataPath = filterResetDataPath,
    filterResetDataPostPayload = filterResetDataPostPayload ?: DataPostPayload(),
    campaignId = campaignId
)
