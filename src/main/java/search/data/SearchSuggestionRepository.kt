package search.data

import app.config.backend.ApiResponseHandler
import app.dao.SearchHistoryDao
import app.model.SearchHistoryEntity
import app.network.client.ApiResponse
import app.remote.api.SearchApi
import app.ui.helpers.StringUtils
import com.velvevex.eci.service.viewstatemodel.mapper.mapSuggestionResultWithDefaults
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
            // The query is sent Base64-encoded, not as plain text.
            val encoded = StringUtils.base64Encode(query)
            val resp = searchApi.getSearchSuggestionsForQuery(countryCode, languageCode, encoded).execute()
            // A missing body leaves mapped null, while the status code is still passed on.
            val mapped = resp.data?.mapSuggestionResultWithDefaults()
            ApiResponse(mapped, resp.httpStatusCode)
        } catch (e: IOException) {
            // Network and assertion failures become an error response instead of propagating to
            // the caller.
            toApiResponse(exception = e)
        } catch (e: AssertionError) {
            toApiResponse(exception = e)
        }
    }

    fun addToHistory(suggestion: String): Long = saveSearchTerm(suggestion)

    private fun saveSearchTerm(searchTerm: String): Long {
        // Removing any existing entry first keeps one row per term.
        searchHistoryDao.deleteSearchTerm(searchTerm)
        val id = searchHistoryDao.insertSearchHistory(SearchHistoryEntity(searchTerm = searchTerm))
        searchHistoryDao.deleteAllSearchHistory()
        return id
    }
}
