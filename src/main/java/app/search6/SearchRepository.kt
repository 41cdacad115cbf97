/*
 * Stores one saved search, a query row plus key/value params, through the DAO and reads back its
 * data path, campaign id and payload. It also runs the search request synchronously against the
 * API. Saving replaces any stored query but keeps the previous query text, then inserts the params
 * linked to the current query's id. fetchSearchResults picks a campaign, POST or GET endpoint and
 * turns I/O failures into the handler's error response.
 */
package app.search6

import app.config.backend.ApiResponseHandler
import app.dao.SearchQueryDao
import app.model.SearchDataPostPayloadParamEntity
import app.model.SearchQueryEntity
import app.model.SearchDataPostPayload
import app.network.client.ApiResponse
import app.remote.api.SearchApi
import app.search4.toFilterResult

import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.search.DataPostPayloadParam
import com.velvevex.mobile.model.remote.search.FilterResult

import java.io.IOException

class SearchRepository(
    private val searchApi: SearchApi,
    private val searchQueryDao: SearchQueryDao,
) : ApiResponseHandler() {
    /**
     * Nothing is written unless the path is non-blank and there is at least one param; the query
     * must be inserted first so the params can find its id.
     */
    fun saveSearch(dataPath: String, campaignId: String, dataPostPayloadParam: List<DataPostPayloadParam>) {
        if (dataPath.isNotBlank() && dataPostPayloadParam.isNotEmpty()) {
            insertQuery(dataPath, campaignId)
            insertParams(dataPostPayloadParam)
        }
    }

    private fun insertQuery(dataPath: String, campaignId: String) {
        // The earlier query text is read before clearing, so it carries over while the data path
        // and campaign id are replaced.
        val search = getSearchWithParams()?.query
        val queryText = search?.query.orEmpty()
        clearSearchQueries()

        searchQueryDao.insertSearchQuery(
            SearchQueryEntity(
                query = queryText,
                dataPath = dataPath,
                campaignId = campaignId,
            )
        )
    }

    private fun insertParams(dataPostPayloadParam: List<DataPostPayloadParam>) {
        // Each param looks up the current query again for its id and falls back to 0 when no query
        // is found.
        dataPostPayloadParam.forEach {
            searchQueryDao.insertSearchParam(
                SearchDataPostPayloadParamEntity(
                    key = it.key,
                    value = it.value,
                    searchQueryId = getSearchWithParams()?.query?.id ?: 0,
                )
            )
        }
    }

    fun getDataPath(): String {
        return getSearchWithParams()?.query?.dataPath.orEmpty()
    }

    fun getLastCampaignId(): String {
        return getSearchWithParams()?.query?.campaignId.orEmpty()
    }

    /**
     * With no stored search this yields a payload with an empty params list.
     */
    fun getLastDataPostPayload(): DataPostPayload {
        val params = getSearchWithParams()?.params

        return DataPostPayload(
            params = params?.map { DataPostPayloadParam(it.key, it.value) }.orEmpty()
        )
    }

    fun getSearchWithParams(): SearchDataPostPayload? {
        return searchQueryDao.getCurrentSearchQuery()
    }

    fun clearSearchQueries(): Int = searchQueryDao.deleteAllSearchQueries()

    fun fetchSearchResults(
        dataPath: String,
        dataPostPayload: DataPostPayload,
        fromCampaign: Boolean,
    ): ApiResponse<FilterResult> {
        return try {
            // The campaign flag takes precedence over params; a missing body becomes an empty
            // FilterResult while the HTTP code is still passed on.
            if (fromCampaign) {
                searchApi.postSearchCampaign(dataPath, dataPostPayload).execute().let { campaignResults ->
                    val finalValue = campaignResults.body()?.toFilterResult() ?: FilterResult()
                    ApiResponse<FilterResult>(
                        finalValue,
                        campaignResults.code()
                    )
                }
            } else {
                // Params go in a POST body; with none, only the data path is sent in a GET.
                if (dataPostPayload.params.isNotEmpty()) {
                    searchApi.postSearchResults(dataPath, dataPostPayload).execute().let { searchResults ->
                        val finalValue = searchResults.body()?.toFilterResult() ?: FilterResult()
                        ApiResponse<FilterResult>(
                            finalValue,
                            searchResults.code()
                        )
                    }
                } else {
                    searchApi.getSearchResultsByPath(dataPath).execute().let { searchResults ->
                        val finalValue = searchResults.body()?.toFilterResult() ?: FilterResult()
                        ApiResponse<FilterResult>(
                            finalValue,
                            searchResults.code()
                        )
                    }
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception from execute or the conversion
            // propagates to the caller.
            getAndLogErrorResponse(exception = e)
        }
    }
}
