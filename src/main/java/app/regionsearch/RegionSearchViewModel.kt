/*
 * Drives a region search screen by merging two flows into one RegionSearchViewState: saved search
 * history and suggestions for the typed query. The UI writes text into searchQuery, and each value
 * becomes suggestions or a no-result hint. Geocoding, saving picked suggestions and tracking run
 * on demand through the bundled use cases.
 */
package app.regionsearch

import android.text.SpannedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.region.RegionSearchViewState
import app.store.MapLocationState
import app.store.MapLocationState.Location
import app.store.MapLocationState.UserLocation
import app.store.SearchSuggestion
import app.store.SearchType
import app.store.Suggestions
import app.translation.TranslationFormatter
import app.ui.helpers.StringUtils
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import translationkeys.Search

class RegionSearchViewModel(
    val translationUtils: TranslationFormatter,
    private val useCases: RegionSearchViewModelUseCasesBundle
) : ViewModel() {

    /**
     * The initial flag reads locationState once at construction, so later changes to the user
     * location do not update it here.
     */
    private val _uiState =
        MutableStateFlow(RegionSearchViewState(showLocateUserPositionAutomatically = locationState is UserLocation))
    val uiState: StateFlow<RegionSearchViewState> = _uiState
    val searchQuery = MutableStateFlow("")
    /**
     * Has no backing field, so every read asks the use case again instead of returning a cached
     * state.
     */
    val locationState: MapLocationState
        get() = useCases.getUsersLocation()

    init {
        viewModelScope.launch {
            // The lambda passed in launches history deletion on the IO dispatcher, and each
            // emitted history list replaces searchHistoryListEntries in the state.
            useCases.getLocationSearchHistory.observeSearchHistory {
                viewModelScope.launch(Dispatchers.IO) {
                    useCases.deleteLocationSearchHistory()
                }
            }.collect {
                _uiState.emit(
                    _uiState.value.copy(
                        searchHistoryListEntries = it
                    )
                )
            }
        }
        viewModelScope.launch {
            searchQuery.collect { query ->
                // Suggestions are only requested from three characters on
                val searchSuggestions =
                    if (query.length <
                        3
                    ) {
                        Suggestions()
                    } else {
                        val location =
                            (useCases.getUsersLocation() as? UserLocation)?.geoLocation
                        useCases.getSearchSuggestions(
                            query,
                            location?.latitude ?: 0.0,
                            location?.longitude ?: 0.0
                        )
                    }
                _uiState.emit(
                    _uiState.value.copy(
                        searchSuggestions = searchSuggestions,
                        noSuggestionsHintText =
                        if (query.length >=
                            3 &&
                            searchSuggestions.suggestionList.isEmpty()
                        ) {
                            StringUtils.boldSubstring(
                                translationUtils.getTranslatedString(
                                    Search.no_result_for_term,
                                    searchSuggestions.searchTerm
                                ),
                                "\"$query\""
                            )
                        } else {
                            // An empty span clears any hint left from an earlier query.
                            SpannedString.valueOf("")
                        }
                    )
                )
            }
        }
    }

    /**
     * Returns the Job so callers can wait for or cancel the history write.
     */
    fun submitSuggestion(suggest: SearchSuggestion): Job =
        viewModelScope.launch(Dispatchers.IO) {
            useCases.addToLocationSearchHistory(suggest)
        }

    suspend fun geocodeSearchQuery(searchQuery: String): GeoLocation? {
        val locationState =
            useCases.getGeocodeOfSearchQuery(
                searchQuery
            )
        // Only a Location result yields a location; any other state returns null.
        val location = (locationState as? Location)?.geoLocation
        if (location != null) {
            // The saved suggestion uses the current searchQuery flow text, not the searchQuery
            // argument, paired with the geocoded location.
            StringUtils.ifNotEmpty(this.searchQuery.value) {
                submitSuggestion(
                    SearchSuggestion(it, location)
                )
            }
        }
        return location
    }

    /**
     * Forwards the origin straight to the tracker and changes no state.
     */
    fun trackStoreSearch(origin: SearchType) {
        useCases.trackStoreSearch.trackSearch(origin)
    }
}
