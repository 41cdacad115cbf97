/*
 * A store-picker map view model that connects a bundle of use cases to one shared
 * StorePickerViewModel state holder. Construction starts collectors for the user's store, the
 * selected store, the selected product and the visible map section. Each collector either writes
 * fields of uiState or asks for a stock refresh. Camera moves travel as MapLocationState values
 * through uiState.events and are picked from a LocationMode by navigate or
 * handleNavigationRequest. Store markers reach uiState.stores only once observeSearch has been
 * called.
 */
package app.stockmap.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation
import app.config.ConfigManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger
import app.product.model2.AvailabilityState
import app.product.model2.ProductDetails
import app.product.model2.StoreSelectionState
import app.product.model2.StoreStockMarker
import app.product.model2.StoreStockState
import app.store.picker.BottomSheetTitle
import app.store.picker.StorePickerViewModel
import app.store.picker.SwitchViewState
import res.IconIds
import res.UStrings
import app.abtest.PreferenceSetting.ShowOnlyAvailableStores
import app.store.MapLocationState
import app.store.MapSection
import app.store.SearchSuggestion
import app.store.StoreInfo
import app.store.UserStoreState
import app.translation.TranslationFormatter

class StoreMapViewModel2(
    private val usesCases: StockMapViewModelUseCasesBundle,
    private val translationUtils: TranslationFormatter,
    private val configRepository: ConfigManager,
    val isTablet: Boolean,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * On tablets the sheet title text starts empty because the search field is shown in its place.
     * The selectedStore flow passed in here is the one that StockStateCollector later collects
     * through observeStates.
     */
    val uiState = StorePickerViewModel(
        showStoreLocationButton = false,
        bottomSheetTitle = BottomSheetTitle(
            text = if (!isTablet) translationUtils.getTranslatedString(UStrings.STORE_PICKER_BOTTOM_SHEET_TITLE) else "",
            showSearchField = isTablet,
            searchFieldHintText = translationUtils.getTranslatedString(UStrings.STORE_SEARCH_FIELD_HINT),

            ),
        userStoreSwitch = SwitchViewState(),
        onlyAvailableStoresSwitch = SwitchViewState(),
        selectedStore = usesCases.getSelectedStore.getSelectedStoreFlow()
    )
    /**
     * This is a cold flow, so every collector triggers its own checkAvailability call and receives
     * exactly one value.
     */
    val messages: Flow<AvailabilityState> = flow {
        emit(usesCases.getPlatformServiceAvailability.checkAvailability())
    }
    /**
     * Written by setSearchResult and read by launchInitialLoad. Nothing here resets it after use,
     * so every Initial navigation reuses it until null is set.
     */
    private var currentSearchResult: SearchSuggestion? = null

    /**
     * Each collector runs in its own coroutine in viewModelScope. observeStates is called here as
     * well, and each further call to it launches one more collector of selectedStore.
     */
    init {
        viewModelScope.launch {
            usesCases.observeUsersStore.getUsersStoreFlow().collect(
                ConnectionStateCollector()
            )
        }
        observeStates()
        viewModelScope.launch {
            usesCases.getSelectedProduct.getSelectedProduct().collect(ErrorEventCollector())
        }
        viewModelScope.launch {
            usesCases.getVisibleMapSection.getVisibleMapSection().collect(MapSectionCollector())
        }

    }

    // Moves to a pending search result if there is one, otherwise to the initial location
    private fun launchInitialLoad() = viewModelScope.launch {
        // A pending search result takes priority. Its location goes to events and its query text
        // goes to the search field, so the map and the field show the same search.
        currentSearchResult?.let { searchResult ->
            uiState.events.emit(MapLocationState.StoreLocation(searchResult.geoLocation))
            uiState.bottomSheetTitle.searchQuery.emit(searchResult.searchQuery)
        } ?: run {
            uiState.events.emit(usesCases.getInitialGeoLocation.loadUsersLocation())
        }
    }

    /**
     * Emits whatever getUsersLocation returns. This path serves LocationMode.UserLocation.
     */
    private fun launchStoreLocation() = viewModelScope.launch {
        uiState.events.emit(usesCases.getUsersLocation())
    }

    private fun launchUsersStoreLocation() = viewModelScope.launch {
        usesCases.getUsersStore.getUsersStore().let {
            // Only Store2 carries a user store with a geoLocation to move to. Every other state
            // emits Unknown.
            when (it) {
                is UserStoreState.Store2 -> {
                    uiState.events.emit(MapLocationState.StoreLocation(it.userStore.geoLocation))
                }

                else -> {
                    uiState.events.emit(MapLocationState.Unknown)
                }
            }
        }
    }


    /**
     * Passing null to selectStore clears the current marker selection.
     */
    fun refreshStores() = viewModelScope.launch {
        usesCases.selectStoreMarker.selectStore(null)
    }

    fun observeStates() {
        viewModelScope.launch {
            uiState.selectedStore.collect(StockStateCollector())
        }
    }

    /**
     * Both checks must pass. Because of short-circuiting, the location-service check runs only
     * when permissions are granted.
     */
    fun isMapReady() = usesCases.areLocationPermissionsGranted() &&
        usesCases.isLocationServiceEnabledUseCase()


    fun refreshSearchHistory() = viewModelScope.launch {
        usesCases.selectUserStore.syncSelectedStore()
    }

    fun setSearchResult(searchResult: SearchSuggestion?) {
        currentSearchResult = searchResult
    }

    fun selectStoreMarker(storeStockMarker: StoreStockMarker) = viewModelScope.launch {
        usesCases.selectStoreMarker.selectStore(storeStockMarker.store)
    }

    /**
     * The flag goes straight to updateSelection on the user-store selection use case.
     */
    fun setFilterEnabled(enabled: Boolean) = viewModelScope.launch {
        usesCases.setSelectedUserStore.updateSelection(enabled)
    }

    /**
     * The local config is written first, and the stock refresh follows in the same coroutine.
     */
    fun applyLayoutMode(showAll: Boolean) = viewModelScope.launch {
        configRepository.updateLocalConfig(ShowOnlyAvailableStores(showAll))
        usesCases.updateStoreMarker.refreshStoreStock()
    }

    /**
     * This is the only launch that uses the injected dispatcher, which defaults to Dispatchers.IO.
     * The other launches use viewModelScope's own dispatcher.
     */
    fun updateMapSection(mapSection: MapSection) = viewModelScope.launch(dispatcher) {
        usesCases.setVisibleMapSection.publish(mapSection)
    }

    fun getTranslationUtils() = translationUtils

    /**
     * Builds a GeoLocation from the store's latitude and longitude and emits it as a plain
     * Location rather than a StoreLocation.
     */
    private fun launchLocationUpdate(store: StoreInfo) = viewModelScope.launch {
        uiState.events.emit(
            MapLocationState.Location(
                GeoLocation(store.latitude, store.longitude)
            )
        )
    }

    /**
     * The when covers all three LocationMode cases, so its value is the Job of the launch it
     * started.
     */
    fun handleNavigationRequest(navigationRequest: LocationMode) =
        when (navigationRequest) {
            LocationMode.UserLocation -> {
                launchStoreLocation()
            }

            LocationMode.Initial -> {
                launchInitialLoad()
            }

            LocationMode.UsersStoreLocation -> {
                launchUsersStoreLocation()
            }
        }

    /**
     * Must be called before uiState.stores and uiState.loading receive updates. Each call adds
     * another collector.
     */
    fun observeSearch() = viewModelScope.launch {
        usesCases.observeStoreStockMarkers.getMapStoreStock().collect(SearchResultCollector())
    }

    /**
     * The camera move is launched in a coroutine, and then tracking runs right away for
     * UserLocation and UsersStoreLocation only.
     */
    fun navigate(navigationRequest: LocationMode) {
        handleNavigationRequest(navigationRequest)
        when (navigationRequest) {
            LocationMode.Initial -> {
                // The initial navigation is not tracked
            }

            LocationMode.UserLocation -> {
                usesCases.trackMyGeoLocation.track()
            }

            LocationMode.UsersStoreLocation -> usesCases.trackMyStore.track()
        }
    }

    /**
     * Records the store-list view event each time it is called.
     */
    fun onStart() {
        usesCases.trackStoreListView.track()
    }

    private inner class ConnectionStateCollector : FlowCollector<UserStoreState> {
        override suspend fun emit(value: UserStoreState) {
            updateConnectionState(value)
        }

        private suspend fun updateConnectionState(userStoreState: UserStoreState) {
            // The location button is shown only while the user has a store (Store2). Each emission
            // also refreshes the store stock.
            uiState.showStoreLocationButton = userStoreState is UserStoreState.Store2
            usesCases.updateStoreMarker.refreshStoreStock()
        }
    }

    private inner class StockStateCollector : FlowCollector<StoreSelectionState> {
        override suspend fun emit(value: StoreSelectionState) {
            applyStockState(value)
        }

        /**
         * Example: a Selected store whose isUsersStore is false gives isChecked true and showMarks
         * false. The user-store switch is then selected but hidden, the availability switch is
         * unselected, the back button shows and the title is TITLE_SELECTED_STORE. Any other state
         * sets both flags false.
         */
        private suspend fun applyStockState(stockState: StoreSelectionState) {
            var isChecked: Boolean
            var showMarks: Boolean
            val titleId = when (stockState) {
                is StoreSelectionState.Selected -> {
                    isChecked = true
                    showMarks = stockState.selectedStore.isUsersStore
                    // Starts a separate coroutine, so the switch and title updates below do not
                    // wait for the camera move.
                    launchLocationUpdate(stockState.selectedStore)
                    UStrings.TITLE_SELECTED_STORE
                }

                else -> {
                    showMarks = false
                    isChecked = false
                    UStrings.STORE_PICKER_BOTTOM_SHEET_TITLE
                }
            }
            uiState.userStoreSwitch = SwitchViewState(
                title = translationUtils.getTranslatedString(UStrings.TEXT_CHECKBOX_LABEL_STORE_HINT),
                isSelected = isChecked,
                isVisible = showMarks,
                iconId = IconIds.ic_laurels_filled_16dp
            )

            // This switch's selection is always the inverse of the user-store switch's selection.
            // Its visibility comes from the ShowOnlyAvailableStores config value.
            uiState.onlyAvailableStoresSwitch = SwitchViewState(
                title = translationUtils.getTranslatedString(UStrings.CHECKBOX_LABEL_OUT_OF_STOCK),
                isSelected = !isChecked,
                isVisible = configRepository.getConfig(ShowOnlyAvailableStores()),
            )

            uiState.bottomSheetTitle = BottomSheetTitle(
                showBackButton = isChecked,
                text = if (!isChecked && isTablet) "" else translationUtils.getTranslatedString(
                    titleId
                ),
                showSearchField = isTablet,
                searchFieldHintText = translationUtils.getTranslatedString(UStrings.STORE_SEARCH_FIELD_HINT),
            )
        }
    }

    private inner class ErrorEventCollector : FlowCollector<ProductDetails> {
        override suspend fun emit(value: ProductDetails) {
            handleErrorEvent(value)
        }

        /**
         * The product value is not read. Any emission of the selected product triggers a refresh.
         */
        private suspend fun handleErrorEvent(productDetails: ProductDetails) {
            usesCases.refreshFenteRoOnMap.refresh()
        }
    }

    private inner class MapSectionCollector : FlowCollector<MapSection> {
        override suspend fun emit(value: MapSection) {
            handleMapSection(value)
        }

        /**
         * The section value is not read. Every visible-section change triggers the same refresh as
         * a product change.
         */
        private suspend fun handleMapSection(mapSection: MapSection) {
            usesCases.refreshFenteRoOnMap.refresh()
        }
    }

    private inner class SearchResultCollector : FlowCollector<StoreStockState> {
        override suspend fun emit(value: StoreStockState) {
            handleSearchResult(value)
        }

        /**
         * Loading only writes a log line. Error puts the translated empty-state text into
         * searchQuery and sets loading to false. Success publishes the markers and sets loading to
         * whether the list is non-empty; for example, 0 markers gives false and 3 markers gives
         * true.
         */
        private suspend fun handleSearchResult(searchState: StoreStockState) {
            when (searchState) {

                StoreStockState.Loading -> {
                    Logger.i("isLoading")
                }

                is StoreStockState.Error -> {
                    uiState.searchQuery.emit(translationUtils.getTranslatedString(UStrings.EMPTY_STATE_TEXT))
                    uiState.loading.emit(false)
                }

                is StoreStockState.Success -> {
                    uiState.stores.emit(searchState.storeStockMarkers)
                    uiState.loading.emit(searchState.storeStockMarkers.isNotEmpty())
                }
            }
        }
    }

}
