package app.search7

import app.config.backend.ApiResponseHandler
import app.dao.SearchHistoryDao
import app.model.SearchHistoryEntity
import app.network.client.ApiResponse
import app.remote.api.SearchApi
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.mapper.mapHistoryToItems
import com.velvevex.eci.service.viewstatemodel.mapper.mapSuggestionResultToItems
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionBaseItemModel
import java.io.IOException

/**
 * Repository class for managing search suggestions data.
 * Handles both local search history and remote suggestion retrieval.
 *
 * @property searchApi Service for remote search suggestion calls
 * @property searchHistoryDao DAO for local search history database operations
 * @property translationUtils Utility for translation related operations
 */
internal class SearchSuggestionsRepository(
    private val searchApi: SearchApi,
    private val searchHistoryDao: SearchHistoryDao,
    private val translationUtils: TranslationFormatter,
) : ApiResponseHandler() {

    /**
     * Saves a new search suggestion to local history.
     * An existing entry for the same term is removed before the new one is inserted.
     *
     * @param suggestion The search term to save
     */
    fun saveSuggestion(suggestion: String) {
        // Deleting the term before inserting keeps at most one history entry per search term.
        searchHistoryDao.deleteSearchTerm(
            searchTerm = suggestion
        )
        val searchHistory = SearchHistoryEntity(
            searchTerm = suggestion
        )
        searchHistoryDao.insertSearchHistory(searchHistory)
    }

    /**
     * Retrieves the total count of saved search suggestions.
     *
     * @return Int representing the number of saved suggestions
     */
    /** Deletes every saved search term. */
    fun clearHistory() {
        searchHistoryDao.deleteAllSearchHistory()
    }

    fun getHistoryCount(): Int = searchHistoryDao.searchHistoryCount

    /**
     * Retrieves all saved search suggestions from local history.
     *
     * @return List of [SearchSuggestionBaseItemModel] items representing saved searches
     */
    fun getHistorySuggestions(): List<SearchSuggestionBaseItemModel> =
        searchHistoryDao
            .allSearchHistory
            .mapHistoryToItems(translationUtils)

    /**
     * Fetches search suggestions from the remote API based on country and language.
     *
     * @param countryCode The country code for location-specific suggestions
     * @param languageCode The language code for localized suggestions
     * @return [ApiResponse] containing list of suggestions or error
     */
    fun fetchSuggestions(
        countryCode: String,
        languageCode: String,
    ): ApiResponse<List<SearchSuggestionBaseItemModel>> =
        try {
            // The call runs synchronously on the calling thread.
            val response =
                searchApi.getSearchSuggestions(
                    countryCode = countryCode,
                    languageCode = languageCode,
                ).execute()
            // A null body yields a null suggestion list rather than an error. isRemoteResult marks
            // these items as remote, as opposed to history items.
            val suggestionsResult =
                response.body()?.mapSuggestionResultToItems(trends = true)
            // The second value from the response is passed through unchanged with the mapped
            // suggestions.
            ApiResponse(
                suggestionsResult,
                response.code(),
            )
        } catch (e: IOException) {
            // Only IOException is turned into an error response; any other exception reaches the
            // caller.
            getAndLogErrorResponse(exception = e)
        }
}
