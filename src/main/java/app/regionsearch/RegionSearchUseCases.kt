/*
 * Bundles the seven use cases that RegionSearchViewModel needs into one constructor argument,
 * covering search, suggestions, history, user location and tracking.
 */
package app.regionsearch

import app.search3.ClearSearchHistoryUseCase
import app.search3.NearbyStoreSearchUseCase
import app.search3.SaveSuggestionUseCase
import app.search3.SearchHistoryUseCase
import app.search3.SearchProductsUseCase
import customer.location.LocationStatusUseCase
import ixvovio.StoreSearchTracker

/**
 * As a data class it gives equality and copy over these references, which are only held here,
 * never called.
 */
data class RegionSearchViewModelUseCasesBundle(
    val getGeocodeOfSearchQuery: SearchProductsUseCase,
    val getSearchSuggestions: NearbyStoreSearchUseCase,
    val addToLocationSearchHistory: SaveSuggestionUseCase,
    val getLocationSearchHistory: SearchHistoryUseCase,
    val deleteLocationSearchHistory: ClearSearchHistoryUseCase,
    val getUsersLocation: LocationStatusUseCase,
    val trackStoreSearch: StoreSearchTracker
)
