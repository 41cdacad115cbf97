/*
 * Fetches search results from the API and stores the last search locally. search picks one of
 * three endpoints, maps the body to a FilterResult and turns an IOException into an error
 * response. storeSearchHistory replaces the stored search query and then attaches the payload
 * params to it.
 */
package app.search8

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
    private val searchQueryDao: SearchQueryDao
) : ApiResponseHandler() {

    /**
     * Reads the current query text before deleting, because the delete would otherwise lose it.
     * The new row keeps that text with the new dataPath and campaignId. When nothing is stored
     * yet, the text becomes "".
     */
    private fun saveSearchQuery(dataPath: String, campaignId: String) {
        val currentSearchQuery = searchQueryDao.getCurrentSearchQuery()
        val query = currentSearchQuery?.query?.query ?: ""
        searchQueryDao.deleteAllSearchQueries()
        val entity = SearchQueryEntity(query = query, dataPath = dataPath, campaignId = campaignId)
        searchQueryDao.insertSearchQuery(entity)
    }

    /**
     * Links each param to the id of the current search query, reading it again for every param. If
     * no query is stored, the id falls back to 0L. It must run after saveSearchQuery so that the
     * id belongs to the newly inserted query.
     */
    private fun saveSearchParams(payloadParams: List<DataPostPayloadParam>) {
        if (payloadParams.isNotEmpty()) {
            payloadParams.forEach {
                val entity = SearchDataPostPayloadParamEntity(
                    key = it.key,
                    value = it.value,
                    searchQueryId = getCurrentSearchQuery()?.query?.id ?: 0L
                )
                searchQueryDao.insertSearchParam(entity)
            }
        }
    }

    private fun getCurrentSearchQuery(): SearchDataPostPayload? = searchQueryDao.getCurrentSearchQuery()

    /**
     * execute runs each call synchronously on the calling thread. isFromCampaign wins over the
     * params check. For example, a non-campaign call with empty params uses the GET by path. A
     * missing body gives null data on the campaign branch and an empty FilterResult on the others.
     * Only IOException is caught, so other exceptions reach the caller.
     */
    fun search(dataPath: String, dataPostPayload: DataPostPayload, isFromCampaign: Boolean):
            ApiResponse<FilterResult> = try {
        when {
            isFromCampaign -> {
                searchApi.postSearchCampaign(dataPath, dataPostPayload).execute().let {
                    ApiResponse(it.body()?.toFilterResult(), it.code())
                }
            }
            dataPostPayload.params.isNotEmpty() -> {
                searchApi.postSearchResults(dataPath, dataPostPayload).execute().let {
                    ApiResponse(it.body()?.toFilterResult() ?: FilterResult(), it.code())
                }
            }
            else -> {
                searchApi.getSearchResultsByPath(dataPath).execute().let {
                    ApiResponse(it.body()?.toFilterResult() ?: FilterResult(), it.code())
                }
            }
        }
    } catch (exception: IOException) {
        getAndLogErrorResponse(exception = exception)
    }

    /**
     * Nothing is written when dataPath is blank or there are no params, so the previous history
     * stays in place. The query goes first because the params take their searchQueryId from it.
     */
    fun storeSearchHistory(dataPath: String, campaignId: String, payloadParams: List<DataPostPayloadParam>) {
        if (dataPath.isNotBlank() && payloadParams.isNotEmpty()) {
            saveSearchQuery(dataPath, campaignId)
            saveSearchParams(payloadParams)
        }
    }
}
