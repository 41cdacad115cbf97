/*
 * Holds the search history and top-trend lists in LiveData that the screen observes. Each load,
 * save and clear runs on the IO dispatcher in viewModelScope and publishes with postValue, because
 * it runs off the main thread; these jobs are cancelled when the ViewModel is cleared.
 * recordSuggestionClick runs on the caller's thread and sends the same pick to both analytics
 * trackers.
 */
package expandable

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.search7.SearchSuggestionsRepository
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionBaseItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Search history (stored terms) and top trends (the backend's suggestions for an empty query)
 * shown before a query is typed.
 */
internal class ExpandableItemViewModel(
    private val searchSuggestionRepository: SearchSuggestionsRepository,
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val isTablet: Boolean,
    private val configRepository: ConfigManager,
) : ViewModel() {

    /**
     * Null until loadHistory or clearHistory first posts a value.
     */
    private val _history = MutableLiveData<List<SearchSuggestionBaseItemModel>?>()
    val history: LiveData<List<SearchSuggestionBaseItemModel>?> get() = _history

    private val _trends = MutableLiveData<List<SearchSuggestionBaseItemModel>?>()
    val trends: LiveData<List<SearchSuggestionBaseItemModel>?> get() = _trends

    fun loadHistory() = viewModelScope.launch(Dispatchers.IO) {
        _history.postValue(searchSuggestionRepository.getHistorySuggestions())
    }

    fun loadTrends() = viewModelScope.launch(Dispatchers.IO) {
        // The country and language codes are read from the config on each call, so a changed
        // setting applies to the next load.
        val response = searchSuggestionRepository.fetchSuggestions(
            configRepository.getConfig(Preference.CountryCode()),
            configRepository.getConfig(Preference.LanguageCode()),
        )
        // A failed fetch keeps the trends shown before.
        if (response.isSuccessful()) _trends.postValue(response.data)
    }

    /**
     * Nothing is reloaded here, so the history shows the new term only after the next loadHistory.
     */
    fun saveSearchTerm(term: String) = viewModelScope.launch(Dispatchers.IO) {
        searchSuggestionRepository.saveSuggestion(term)
    }

    fun clearHistory() = viewModelScope.launch(Dispatchers.IO) {
        // The history is read again after clearing instead of being set to an empty list, so the
        // posted list is whatever the repository holds afterwards. The clear always finishes
        // before the read because both run in the same coroutine.
        searchSuggestionRepository.clearHistory()
        _history.postValue(searchSuggestionRepository.getHistorySuggestions())
    }

    /** Tracks a picked history or trend term, as the suggestion screen tracks its picks. */
    fun recordSuggestionClick(type: String, searchTerm: String) {
        // Analytics receives the pick type as the action and the term as the label, while Firebase
        // receives both as event parameters.
        googleAnalyticsUtils.trackEvent(
            category = "search",
            action = type,
            label = searchTerm,
            customDimensions = CustomDimensions(searchTerm = searchTerm),
        )
        firebaseUtils.trackEvent(
            "search",
            Bundle().putPairs(
                "search_term" to searchTerm,
                "search_type" to type,
            ),
        )
    }
}
