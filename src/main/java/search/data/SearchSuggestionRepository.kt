/*
 * Fetches search suggestions through the search API, maps them to list item models, and stores
 * search terms in local history. IOException and AssertionError are turned into an error
 * ApiResponse by the inherited handler instead of being thrown.
 */
package search.data

import app.config.backend.ApiResponseHandler
import app.dao.SearchHistoryDao
import app.model.SearchHistoryEntity
import app.network.client.ApiResponse
import app.remote.api.SearchApi
import app.ui.helpers.base64Encode
import com.velvevex.eci.service.viewstatemodel.mapper.mapSuggestionResultToItems
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionBaseItemModel
import java.io.IOException

class SearchSuggestionRepository(
    private val searchApi: SearchApi,
    private val searchHistoryDao: SearchHistoryDao
) : ApiResponseHandler() {

    fun fetchSuggestions(
        countryCode: String,
        languageCode: String,
        query: String
    ): ApiResponse<List<SearchSuggestionBaseItemModel>> {
        return try {
            val encoded = query.base64Encode()
            val resp = searchApi.getSearchSuggestionsForQuery(countryCode, languageCode, encoded).execute()
            // An empty body gives null data while the HTTP code is still passed on, so callers
            // must check both.
            val mapped = resp.body()?.mapSuggestionResultToItems()
            ApiResponse(mapped, resp.code())
        } catch (e: IOException) {
            getAndLogErrorResponse(exception = e)
        } catch (e: AssertionError) {
            getAndLogErrorResponse(exception = e)
        }
    }

    fun addToHistory(suggestion: String): Long = saveSearchTerm(suggestion)

    private fun saveSearchTerm(searchTerm: String): Long {
        // Deleting first keeps one row per term, so repeating a search adds a fresh row instead of
        // a duplicate.
        searchHistoryDao.deleteSearchTerm(searchTerm)
        val id = searchHistoryDao.insertSearchHistory(SearchHistoryEntity(searchTerm = searchTerm))
        return id
    }
}
