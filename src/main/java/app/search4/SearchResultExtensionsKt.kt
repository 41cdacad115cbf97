package app.search4

import com.velvevex.mobile.model.remote.search.FilterResult
import com.velvevex.mobile.model.remote.search.SearchResult

/**
 * Copies the filter, count, data-path and reset fields one to one into a FilterResult.
 */
fun SearchResult.toFilterResult(): FilterResult = FilterResult(
    prominentDisplayPropertyFilters = prominentDisplayPropertyFilters,
    propertyFilters = propertyFilters,
    sortFilters = sortFilters,
    estimatedTotalContentCount = estimatedTotalContentCount,
    anyFilterIsActive = anyFilterIsActive,
    dataPath = dataPath,
    dataPostPayload = dataPostPayload,
    filterResetDataPath = filterResetDataPath,
    filterResetDataPostPayload = filterResetDataPostPayload
)
