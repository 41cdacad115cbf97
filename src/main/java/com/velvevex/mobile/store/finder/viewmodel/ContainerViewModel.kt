/*
 * Holds the state of a store finder map screen and drives it. Map queries go through
 * loadStoresInBounds into loadStores, whose repository result is sorted by distance, split by the
 * visible bounds and posted to stores, which the mediator turns into list rows. Nearest-store
 * lookups are gated by the location permission state and feed nearestStore or navigateToStore. The
 * saved store lives in the config repository: setStoreSelected writes or clears it,
 * restoreSelectedStore checks it against the server, and storeFromConfig streams it back as a
 * StoreModel. Every toStoreModel call reads the last position posted through setCurrentLatLng, so
 * models built before a position arrives keep the older value.
 */
package com.velvevex.mobile.store.finder.viewmodel

import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.velvevex.mobile.model.remote.Store
import app.config.ConfigManager
import app.config2.ConfigKey
import appsupport.Event2
import app.firebase.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import label.storeLabel
import app.location.LocationProvider
import mapper.toListItem
import mapper.toStore
import mapper.toStoreModel
import app.salesforce.Analytics
import app.model.store.ListItemModel
import app.model.store.StoreModel
import app.location2.LocationPermissionState
import app.abtest.Preference
import app.abtest.PreferenceSetting
import repository.FinderRepository
import request.NearestStoreRequest
import app.store.model.StoresRequest
import app.ui.helpers.StringUtils

/**
 * Repository calls run on the injected dispatcher, IO by default, which a caller can replace. As a
 * LifecycleObserver it re-checks the location permission on each resume of the lifecycle it is
 * added to.
 */
class ContainerViewModel constructor(
    private val googleAnalyticsUtils: AnalyticsManager,
    private val marketingCloudConnector: Analytics,
    private val storeRepository: FinderRepository,
    private val locationManagerUtils: LocationProvider,
    private val configRepository: ConfigManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val firebaseUtils: AnalyticsTracker,
) : ViewModel(), LifecycleObserver {

    /**
     * Null means no bounds are known, and then every store counts as visible. It is read when a
     * fetch returns, not when it starts, so bounds set while a request is in flight decide the
     * split.
     */
    private var visibleBounds: LatLngBounds? = null

    private val mutableStores = MutableLiveData<Set<StoreModel>>()
    val stores: LiveData<Set<StoreModel>> = mutableStores

    private val mutableNearestStore = MutableLiveData<StoreModel>()
    val nearestStore: LiveData<StoreModel> = mutableNearestStore

    private val mutableNavigateToStore = MutableLiveData<Event2<StoreModel>>()
    val navigateToStore: LiveData<Event2<StoreModel>> = mutableNavigateToStore

    private val mutableStoreSelect = MutableLiveData<Event2<StoreModel>>()
    val storeSelect: LiveData<Event2<StoreModel>> = mutableStoreSelect

    private val mutableLocationPermission = MutableLiveData<LocationPermissionState>()
    val locationPermissionState: LiveData<LocationPermissionState> = mutableLocationPermission

    private val mutableCurrentLatLng = MutableLiveData<Pair<Double, Double>>()
    val currentLatLng: LiveData<Pair<Double, Double>> = mutableCurrentLatLng

    private val mutableStoreLoading = MutableLiveData<Event2<Boolean>>()
    val storeLoading: LiveData<Event2<Boolean>> = mutableStoreLoading

    private val mutableOperatorUrl = MutableLiveData<Event2<String>>()
    val operatorUrl: LiveData<Event2<String>> = mutableOperatorUrl

    private val mutableSliderValue = MutableLiveData<Float>()
    val sliderValue: LiveData<Float> = mutableSliderValue

    /**
     * Each read calls getConfigLiveData again; regionalisedUserStore keeps only the instance
     * created at construction.
     */
    val selectedStoreConfig: LiveData<Store>
        get() = configRepository.getConfigLiveData(PreferenceSetting.SelectedStore())

    // Emits null for stores without a store id.
    private val configStoreLiveData: LiveData<StoreModel?> =
        configRepository.getConfigFlow(PreferenceSetting.SelectedStore())
            .map { store ->
                if (StringUtils.isNotNullOrEmpty(store.storeId)) store.toStoreModel(mutableCurrentLatLng.value) else null
            }
            .asLiveData()
    /**
     * Each saved store is mapped with the position held at emission time, so a later position
     * change does not re-map it until the config emits again. asLiveData collects the flow only
     * while this LiveData is observed.
     */
    val storeFromConfig: LiveData<StoreModel?> get() = configStoreLiveData

    private val mutableSelectedStore = MutableLiveData<StoreModel>()
    val selectedStore: LiveData<StoreModel> = mutableSelectedStore

    private val mutableRefresh = MutableLiveData<Event2<Any>>()
    val refreshEvent: LiveData<Event2<Any>> = mutableRefresh

    private val mutableChecked = MutableLiveData<Event2<Boolean>>()
    val checkedEvent: LiveData<Event2<Boolean>> = mutableChecked

    // Converts the stores into list items whenever they change.
    private val storeListMediator = MediatorLiveData<List<ListItemModel.ListStoreModel>>().apply {
        // Each new store set is mapped again with the current ShowMiles config. The mapping runs
        // on the dispatcher, and the result is set only if that store set is still the latest.
        addSource(mutableStores) { storeSet ->
            viewModelScope.launch {
                // ShowMiles is read again for every store set, so a changed setting applies from
                // the next set on.
                val items = withContext(dispatcher) {
                    val showMiles = configRepository.getConfig(ConfigKey.ShowMiles)
                    storeSet.map { it.toListItem(showMiles) }
                }
                // The launch runs on the main dispatcher, so value can be set directly. If sets A
                // and B arrive before A is mapped, A's rows are dropped because A no longer equals
                // the current set.
                if (storeSet == mutableStores.value) value = items
            }
        }
    }
    val storeList: LiveData<List<ListItemModel.ListStoreModel>> = storeListMediator

    // Positions are scaled by 100000; y is the latitude, x the longitude.
    private fun isWithinBounds(x: Double, y: Double): Boolean =
        visibleBounds?.contains(LatLng(y / 100000, x / 100000)) ?: true

    /**
     * Coordinates are in the scaled units of isWithinBounds, degrees times 100000. An unsuccessful
     * result posts nothing and stores keep their old set; a successful result without data posts
     * an empty set.
     */
    fun loadStores(xStart: Double, yStart: Double, xDelta: Double, yDelta: Double) {
        viewModelScope.launch(dispatcher) {
            val result = storeRepository.fetchStores(
                StoresRequest(yStart = yStart, yDelta = yDelta, xStart = xStart, xDelta = xDelta),
                configRepository.getConfig(Preference.CountryCode()),
            )

            if (result.isSuccessful()) {
                val storeList = result.data?.stores?.map {
                    it.toStoreModel(mutableCurrentLatLng.value)
                }?.sortedBy { it.distance } ?: emptyList()

                // Splits stores across visible bounds into 2 categories and merges subsets
                // keeping current visible stores at the top.
                val currentVisibleStores = LinkedHashSet<StoreModel>()
                val otherStores = LinkedHashSet<StoreModel>()
                // With bounds from 48.8 to 48.9 latitude, a store at posY 4885000 and posX 235000
                // maps to 48.85, 2.35 and is visible if that longitude is also inside.
                storeList.map {
                    if (isWithinBounds(it.posX, it.posY)) {
                        currentVisibleStores.add(it)
                    } else {
                        otherStores.add(it)
                    }
                }
                // Set addition keeps insertion order, so visible stores come first and each group
                // stays in ascending distance; a store equal to one already added keeps its first
                // place.
                mutableStores.postValue(currentVisibleStores + otherStores)
            }
        }
    }

    fun updateNearestStore(latLng: Pair<Double, Double>) {
        refreshLocationPermission()
        // refreshLocationPermission only posts the state, which lands later, so the state is
        // computed again here instead of read from the LiveData.
        if (currentLocationPermission() == LocationPermissionState.LOCATABLE) {
            viewModelScope.launch(dispatcher) {
                findNearestStore(latLng)?.let {
                    mutableNearestStore.postValue(it)
                }
            }
        }
    }

    /**
     * A saved store without a data path is left alone. No content from the server falls back to a
     * nearest-store lookup, if a position is known.
     */
    fun restoreSelectedStore() {
        viewModelScope.launch(dispatcher) {
            val selectedStore = configRepository.getConfig(
                PreferenceSetting.SelectedStore(),
            )

            if (StringUtils.isNotNullOrEmpty(selectedStore.dataPath)) {
                val selectedStoreResult = storeRepository.getStoreByPath(selectedStore.dataPath)
                // updateNearestStore checks the permission and starts its own coroutine, so this
                // path adds a second launch.
                if (selectedStoreResult.isNoContent()) {
                    mutableCurrentLatLng.value?.let { updateNearestStore(it) }
                } else if (selectedStoreResult.isSuccessful()) {
                    val store = selectedStoreResult.data
                    // A success without data clears the saved store through refreshLocalConfig;
                    // with data, the fresh copy replaces it. Other failures leave the saved store
                    // unchanged.
                    if (store == null) {
                        configRepository.refreshLocalConfig(PreferenceSetting.SelectedStore())
                    } else {
                        configRepository.updateLocalConfig(PreferenceSetting.SelectedStore(store))
                    }
                }
            }
        }
    }

    fun navigateToNearestStore(latLng: Pair<Double, Double>) {
        refreshLocationPermission()
        if (mutableLocationPermission.value == LocationPermissionState.LOCATABLE) {
            viewModelScope.launch(dispatcher) {
                findNearestStore(latLng)?.let {
                    mutableNavigateToStore.postValue(Event2(it))
                }
            }
        }
    }

    fun setChecked(checked: Boolean) {
        mutableChecked.postValue(Event2(checked))
    }

    fun refresh() {
        mutableRefresh.postValue(Event2(Any()))
    }

    /**
     * A linear search of the current set; with no set or no match nothing is posted and the call
     * returns null.
     */
    fun selectStore(storeId: String) =
        mutableStores.value?.find { it.storeId == storeId }?.let {
            mutableStoreSelect.postValue(Event2(it))
        }

    fun setVisibleBounds(bounds: LatLngBounds?) {
        visibleBounds = bounds
    }

    fun setSliderValue(slideValue: Float) {
        mutableSliderValue.postValue(slideValue)
    }

    /**
     * Returns the launched Job. Analytics is sent first, with activation or deactivation as the
     * action, then the config is written.
     */
    fun setStoreSelected(storeModel: StoreModel, selected: Boolean) =
        viewModelScope.launch {
            val action = if (selected) "activation" else "deactivation"
            googleAnalyticsUtils.trackEvent(
                "store",
                action,
                storeModel.storeLabel,
                CustomDimensions(
                    storeId = storeModel.storeId,
                    warehouseId = storeModel.warehouseId,
                ),
            )
            // Only selecting posts a loading event; deselecting leaves the StoreModel unused.
            val store = if (selected) {
                mutableStoreLoading.postValue(Event2(true))
                storeModel.toStore()
            } else {
                null
            }
            // Selecting saves the store and hands its id to the marketing connector; deselecting
            // resets the saved store and clears that id with null.
            store?.let {
                configRepository.updateLocalConfig(
                    PreferenceSetting.SelectedStore(it),
                )
                marketingCloudConnector.setStoreId(it.storeId)
            } ?: run {
                configRepository.refreshLocalConfig(PreferenceSetting.SelectedStore())
                marketingCloudConnector.setStoreId(null)
            }
        }

    fun setSelectedStore(storeModel: StoreModel?) {
        mutableSelectedStore.postValue(storeModel)
    }

    fun postOperatorUrl(operatorUrl: String) {
        mutableOperatorUrl.postValue(Event2(operatorUrl))
    }

    fun findStoreById(storeId: String) =
        mutableStores.value?.find { it.storeId == storeId }

    /**
     * Picks up permission or location provider changes made since the last check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeLifecycle() {
        refreshLocationPermission()
    }

    fun trackScreen(screenName: String) {
        firebaseUtils.trackScreenView(screenName)
    }

    fun refreshLocationPermission() {
        mutableLocationPermission.postValue(currentLocationPermission())
    }

    /**
     * Checks run in order, so a missing fine location permission is reported even when the
     * provider is also disabled.
     */
    private fun currentLocationPermission(): LocationPermissionState =
        when {
            !locationManagerUtils.hasFineLocationPermission() -> LocationPermissionState.MISSING_PERMISSION
            !locationManagerUtils.hasEnabledProvider() -> LocationPermissionState.LOCATION_SERVICE_DISABLED
            else -> LocationPermissionState.LOCATABLE
        }

    fun setCurrentLatLng(coordinates: Pair<Double, Double>) {
        mutableCurrentLatLng.postValue(coordinates)
    }

    /**
     * Returns null when the request fails or succeeds without data, so callers post nothing in
     * either case.
     */
    private fun findNearestStore(latLng: Pair<Double, Double>): StoreModel? {
        val result = storeRepository.findNearestStore(
            NearestStoreRequest(latLng.first, latLng.second),
            configRepository.getConfig(Preference.CountryCode()),
        )
        // The distance uses the last posted position, not the latLng searched with.
        return if (result.isSuccessful()) result.data?.toStoreModel(mutableCurrentLatLng.value) else null
    }

    // The map screen reads the members above under these names.

    val localizationState: LiveData<LocationPermissionState> get() = locationPermissionState
    val lastLocation: LiveData<Pair<Double, Double>> get() = currentLatLng
    val myStore: LiveData<StoreModel?> get() = storeFromConfig
    val defaultStore: LiveData<StoreModel> get() = nearestStore
    val moveToStoreEvent: LiveData<Event2<StoreModel>> get() = navigateToStore
    val selectStoreEvent: LiveData<Event2<StoreModel>> get() = storeSelect
    val messageEvent: LiveData<Event2<Boolean>> get() = storeLoading
    val privacyPolicyEvent: LiveData<Event2<String>> get() = operatorUrl
    /**
     * Evaluated once during construction, unlike the getters above, so observers share one
     * LiveData.
     */
    val regionalisedUserStore: LiveData<Store> = selectedStoreConfig

    private val mutableOpenDetailsEvent = MutableLiveData<Event2<Any>>()
    val openDetailsEvent: LiveData<Event2<Any>> = mutableOpenDetailsEvent

    /**
     * These members only forward to the ones above under the names the screen uses.
     */
    fun refreshLocalizationState() = refreshLocationPermission()

    fun trackPageView(screenName: String) = trackScreen(screenName)

    fun findStore(storeId: String) = findStoreById(storeId)

    fun updateUserLocation(coordinates: Pair<Double, Double>) = setCurrentLatLng(coordinates)

    fun centerOnLocation(coordinates: Pair<Double, Double>) = navigateToNearestStore(coordinates)

    fun setDetailSheetProgress(progress: Float) = setSliderValue(progress)

    /** The saved store is refreshed from the server when the screen is set up. */
    fun loadStores() = restoreSelectedStore()

    /** The camera's target with the spans around it, in degrees, as the stores request wants them. */
    fun loadStoresInBounds(yCenter: Double, yDelta: Double, xCenter: Double, xDelta: Double) =
        loadStores((xCenter - xDelta / 2) * 100000, (yCenter - yDelta / 2) * 100000, xDelta * 100000, yDelta * 100000)

    /** Stores within about 50 km of the position. */
    fun loadStoresNear(coordinates: Pair<Double, Double>) = loadStoresInBounds(coordinates.first, 1.0, coordinates.second, 1.0)

    /** The selected store's detail shares it. */
    fun shareSelectedStore() {
        // The check reads the held value, so a store posted through setSelectedStore counts only
        // once that post has been delivered.
        if (mutableSelectedStore.value != null) mutableOpenDetailsEvent.postValue(Event2(Any()))
    }
}
