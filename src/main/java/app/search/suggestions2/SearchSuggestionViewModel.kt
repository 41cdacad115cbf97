/*
 * Fetches search suggestions for the text being typed and records which suggestion the user picks.
 * Each updateQuery call cancels the previous request and launches a new one on the injected
 * dispatcher, reading country and language from configuration. Successful results are posted to a
 * private LiveData, from which the empty and no-results flags are derived. Picking a suggestion
 * reports one event to each of the two analytics services.
 */
package app.search.suggestions2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionBaseItemModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import search.data.SearchSuggestionRepository

class SearchSuggestionViewModel(
    private val searchSuggestionsRepository: SearchSuggestionRepository,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val isTablet: Boolean,
    private val configRepository: ConfigManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    var query: String = ""
        private set

    /**
     * Only the latest request is kept, so updateQuery can cancel it before starting the next.
     */
    private var fetchJob: Job? = null

    private val _suggestions: MutableLiveData<List<SearchSuggestionBaseItemModel>> = MutableLiveData()
    val suggestions: LiveData<List<SearchSuggestionBaseItemModel>>
        get() = _suggestions
    val suggestionsEmptyLiveData: LiveData<Boolean> =
        _suggestions.map { it.isNullOrEmpty() }
    /**
     * This reads query when the list changes, so an empty list for an empty query counts as empty
     * but not as no results.
     */
    val noResultsLiveData: LiveData<Boolean> =
        _suggestions.map { it.isNullOrEmpty() && query != "" }


    fun getSuggestionId(suggestion: String): Long {
        return searchSuggestionsRepository.addToHistory(suggestion)
    }

    fun updateQuery(query: String) {
        this.query = query
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(dispatcher) {
            val response =
                searchSuggestionsRepository.fetchSuggestions(
                    configRepository.getConfig(Preference.CountryCode()),
                    configRepository.getConfig(Preference.LanguageCode()),
                    query
                )

            // Cancellation is cooperative, so a request whose fetch has already returned still
            // checks isActive; without this check, a superseded query could overwrite newer
            // suggestions. A failed response posts nothing and leaves the previous list in place.
            if (response.isSuccessful() && isActive) {
                // postValue is used because this runs on the dispatcher, by default
                // Dispatchers.IO, not the main thread; null data is posted as an empty list.
                _suggestions.postValue(response.data ?: emptyList())
            }
        }
    }

    fun onSuggestionSelected(searchTerm: String) {
        //GA
        val customDimensions = CustomDimensions(
            searchTerm = searchTerm
        )

        googleAnalyticsUtils.trackEvent(
            category = "search",
            action = "suggested",
            label = searchTerm,
            customDimensions = customDimensions,
        )

        // The same term goes to the tracker as a search event tagged with search_type suggested,
        // matching the category and action sent above.
        val params = Bundle().putPairs(
            "search_term" to searchTerm,
            "search_type" to "suggested"
        )
        firebaseUtils.trackEvent(
            "search",
            params
        )
    }
}
