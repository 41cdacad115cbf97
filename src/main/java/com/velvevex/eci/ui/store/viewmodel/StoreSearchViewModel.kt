/*
 * Backs a store-search screen. It loads the stores inside a map box, the store nearest a location,
 * and the details of the store held by the country manager, and exposes the results, location,
 * location status and selection as LiveData. Loads run on Dispatchers.IO through BaseViewModel's
 * launch and are skipped while the busy flag is set. Resuming reads the last known fix and
 * requests updates; the first new fix stops them, and pausing stops them too. The location status
 * is recomputed on create, on resume and before each nearest-store search.
 */
package com.velvevex.eci.ui.store.viewmodel

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.velvevex.eci.intent.LocationHelper
import com.velvevex.eci.old.events.communication.request.LocationCoordinatesRequest
import com.velvevex.eci.old.events.communication.request.StoreBoundsRequest
import com.velvevex.eci.old.ui.util.StringUtils
import com.velvevex.eci.service.intents.factory.StoreCharacteristicsFactory
import com.velvevex.eci.service.local.CountryManager
import com.velvevex.mobile.model.remote.Store
import com.velvevex.eci.service.remote.model.Stores
import com.velvevex.eci.ui.common.coroutines.BaseViewModel
import com.velvevex.eci.ui.common.navigation.ActivityLauncher
import com.velvevex.eci.ui.common.navigation.DisplayMetricsProvider
import com.velvevex.eci.ui.common.navigation.LocationProvider
import app.translation.TranslationFormatter as TranslationUtils
import com.velvevex.eci.ui.store.repository.StoreRepository
import com.velvevex.eci.ui.store.view.status.LocationStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * locationManager may be null, and every use goes through ?. or is passed on, so without a manager
 * no location is read. The dispatcher defaults to Main and goes to BaseViewModel, while each load
 * names Dispatchers.IO explicitly.
 */
class StoreSearchViewModel(
    private val application: Application,
    private val storeRepository: StoreRepository,
    private val countryManager: CountryManager,
    private val translationUtils: TranslationUtils,
    private val locationManager: LocationManager?,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : BaseViewModel(dispatcher), LocationListener, LifecycleObserver {

    /**
     * Read only when the fine-location permission is missing, to choose PERMISSION_DENIED over
     * MISSING_PERMISSION; nothing here resets it, so the caller must keep it current.
     */
    private var permissionDenied = false
    /**
     * While true, loadSelectedStoreDetails, searchStoresInBounds and searchStoresNearLocation
     * return without launching anything; setBusy is its only writer.
     */
    private var busy = false
    private val stores = MutableLiveData<Stores>()
    private val storeDetails = MutableLiveData<Store>()
    private val location = MutableLiveData<Location>()
    private val locationStatus = MutableLiveData<LocationStatus>()
    private val hasSelection = MutableLiveData<Boolean>()
    /**
     * Identity map over the country manager's selected-store stream, so it carries the same
     * values; isSelectedStore and getSelectedStore read through it.
     */
    private val selectedStore: LiveData<Store> = Transformations.map(countryManager.observeSelectedStore(), { it })

    fun setPermissionDenied(permissionDenied: Boolean) {
        this.permissionDenied = permissionDenied
    }

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.a(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreateLifecycle() {
        updateLocationStatus()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeLifecycle() {
        // Status comes before the new location, so a permission granted or revoked while paused
        // shows up before any fix is requested.
        updateLocationStatus()
        refreshLocation()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseLifecycle() {
        // Stops listening while paused; onResumeLifecycle asks again through refreshLocation.
        locationManager?.removeUpdates(this)
    }

    fun loadSelectedStoreDetails() {
        if (!busy) {
            launch(Dispatchers.IO) {
                // Runs only when a selected store is present and its dataPath is not empty;
                // otherwise the launched block does nothing.
                countryManager.observeSelectedStore().b()?.also {
                    // only a store with a data path can be reloaded
                    if (StringUtils.isNotEmpty(it.dataPath)) {
                        val storeDetailResponse = storeRepository.loadStoreDetails(it.dataPath)
                        // An empty response falls back to a nearest-store search using the
                        // location from getLocation(), skipped if that yields null;
                        // searchStoresNearLocation then checks busy and the status again.
                        if (storeDetailResponse.hasNoData()) {
                            // store selected but has no data. trigger on load the search by location
                            getLocation().b()?.also {
                                searchStoresNearLocation(it)
                            }
                        } else if (storeDetailResponse.isSuccessful()) {
                            // On success the loaded details are handed to the country manager as
                            // the new selected store; a failed response changes nothing.
                            countryManager.updateSelectedStore(storeDetailResponse.getData())
                        }
                    }
                }
            }
        }
    }

    /**
     * search method when we have bounding box
     */
    fun searchStoresInBounds(swlat: Double, swlon: Double, nelat: Double, nelon: Double) {
        // The corners are south-west then north-east, passed in that order to StoreBoundsRequest;
        // a failed response leaves the stores LiveData as it was.
        if (!busy) {
            launch(Dispatchers.IO) {
                val response = storeRepository.loadStores(
                    StoreBoundsRequest(
                        swlat,
                        swlon,
                        nelat,
                        nelon
                    )
                )
                // store whole result
                if (response.isSuccessful()) {
                    stores.a(response.getData())
                }
            }
        }
    }

    fun searchStoresNearLocation(location: Location) {
        // first update the status
        updateLocationStatus()

        // The status was just recomputed, so observers see it even when the search is skipped for
        // being busy or not LOCATABLE.
        if (!busy && currentLocationStatus() == LocationStatus.LOCATABLE) {
            launch(Dispatchers.IO) {
                val response = storeRepository.loadNearestStore(
                    LocationCoordinatesRequest(
                        location.latitude,
                        location.longitude
                    )
                )
                // store whole result
                if (response.isSuccessful()) {
                    // The nearest store goes to storeDetails, not to stores; a failed response
                    // leaves it unchanged.
                    storeDetails.a(response.getData())
                }
            }
        }
    }

    fun getHasSelection(): LiveData<Boolean> = hasSelection

    fun getLocation(): LiveData<Location> = location

    fun getStores(): LiveData<Stores> = stores

    fun getStoreDetails(): LiveData<Store> = storeDetails

    fun getSelectedStore(): LiveData<Store> = selectedStore

    fun getLocationStatus(): LiveData<LocationStatus> = locationStatus

    /**
     * A non-null store marks hasSelection true; null still reaches the country manager, and
     * hasSelection is never set back to false here.
     */
    fun selectStore(store: Store?) {
        if (store != null) {
            // mark selection as present
            hasSelection.a(true)
        }
        countryManager.updateSelectedStore(store)
    }

    /**
     * Compares storeId only; with no selected store the left side is null.
     */
    fun isSelectedStore(store: Store): Boolean = selectedStore.b()?.storeId == store.storeId

    fun formatAddress(store: Store): String {
        val district =
            if (StringUtils.isNotEmpty(store.citydistrict)) " / " + store.citydistrict else ""
        // For street "Ring 5", zipcode "12345", city "Town" and citydistrict "North" this gives
        // "Ring 5, 12345 Town / North"; an empty district drops the " / " part, giving "Ring 5,
        // 12345 Town".
        return "${store.street}, ${store.zipcode} ${store.city}$district"
    }

    /**
     * The distance uses LocationHelper's own current-location lookup with null as the third
     * argument, not the value held in the location LiveData.
     */
    fun formatStoreDistance(store: Store): String =
        LocationHelper.formatDistance(store, LocationHelper.currentLocation(application, locationManager, null))

    fun launchStoreApp(view: View, store: Store) {
        // The intent comes from StoreCharacteristicsFactory using the store, translations and
        // package manager, and is started from the view's context.
        ActivityLauncher.launch(
            view.context,
            StoreCharacteristicsFactory.create(store, translationUtils, application.packageManager)
        )
    }

    override fun onLocationChanged(location: Location?) {
        // Null locations are ignored; the first non-null fix stops further updates before it is
        // handed on, so refreshLocation must be called again for another fix.
        location?.also {
            locationManager?.removeUpdates(this)
            this.location.a(it)
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // needed by interface only
    }

    override fun onProviderEnabled(provider: String?) {
        // needed by interface only
    }

    override fun onProviderDisabled(provider: String?) {
        // needed by interface only
    }

    fun refreshLocation() {
        // setup the current location
        val currentLocation = locationManager?.let { LocationProvider.lastKnownLocation(it, application) }
        location.a(currentLocation)

        locationManager?.let {
            // Updates are requested after the cached fix is handed on, so a fresh fix arriving
            // through onLocationChanged replaces it.
            LocationProvider.requestLocationUpdates(it, application, this)
        }
    }

    private fun updateLocationStatus() {
        locationStatus.a(currentLocationStatus())
    }

    /**
     * Order matters: a missing permission wins over a disabled location service, and LOCATABLE is
     * returned only when both checks pass; locationManager is passed to isLocationEnabled even
     * when null.
     */
    private fun currentLocationStatus(): LocationStatus =
            when {
                !DisplayMetricsProvider.hasPermission(
                    application,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) -> {
                    if (permissionDenied) LocationStatus.PERMISSION_DENIED else LocationStatus.MISSING_PERMISSION
                }
                !LocationHelper.isLocationEnabled(locationManager) -> {
                    LocationStatus.LOCATION_SERVICE_DISABLED
                }
                else -> {
                    LocationStatus.LOCATABLE
                }
            }

    fun getCountryBounds(): LatLngBounds {
        // bounding box of the current country, Europe as fallback
        val countrySuffix = countryManager.currentCountryCode().toUpperCase().substring(
            countryManager.currentCountryCode().lastIndexOf("_") + 1
        )
        // The suffix must match one of the listed upper-case codes exactly; any other value,
        // including an empty one, falls through to the else box.
        return when (countrySuffix) {
            "AT" -> LatLngBounds(
                LatLng(46.37233579999999, 9.530783399999999),
                LatLng(49.0206081, 17.1607329)
            )
            "BE" -> LatLngBounds(
                LatLng(49.497013, 2.5240999),
                LatLng(51.5051449, 6.408124099999999)
            )
            "BG" -> LatLngBounds(
                LatLng(41.2354469, 22.3573446),
                LatLng(44.2153059, 28.7292001)
            )
            "CH" -> LatLngBounds(
                LatLng(45.81792, 5.95608),
                LatLng(47.8084546, 10.4923401)
            )
            "CY" -> LatLngBounds(
                LatLng(34.6304001, 32.2459),
                LatLng(35.7071999, 34.60450000000001)
            )
            "CZ" -> LatLngBounds(
                LatLng(48.5518081, 12.090589),
                LatLng(51.0557185, 18.8592361)
            )
            "DE" -> LatLngBounds(
                LatLng(47.2701115, 5.8663425),
                LatLng(55.0815, 15.0418962)
            )
            "DK" -> LatLngBounds(
                LatLng(54.4317001, 7.855200099999999),
                LatLng(58.02846, 15.2298)
            )
            "ES" -> LatLngBounds(
                LatLng(27.4985, -18.2648001),
                LatLng(43.8504, 4.6362)
            )
            "FI" -> LatLngBounds(
                LatLng(59.693623, 20.4565002),
                LatLng(70.0922932, 31.5870999)
            )
            "FR" -> LatLngBounds(
                LatLng(41.3253001, -5.5591),
                LatLng(51.1241999, 9.6624999)
            )
            "GB" -> LatLngBounds(
                LatLng(49.959999905, -7.57216793459), LatLng(58.6350001085, 1.68153079591)
            )
            "GR" -> LatLngBounds(
                LatLng(34.5428, 19.3098),
                LatLng(41.7488784, 29.6527999)
            )
            "HR" -> LatLngBounds(
                LatLng(42.3385087, 13.3649),
                LatLng(46.5549857, 19.4480523)
            )
            "HU" -> LatLngBounds(
                LatLng(45.7370889, 16.1133078),
                LatLng(48.585234, 22.8965438)
            )
            "IE" -> LatLngBounds(
                LatLng(51.6693012559, -9.97708574059), LatLng(55.1316222195, -6.03298539878)
            )
            "IT" -> LatLngBounds(
                LatLng(36.619987291, 6.7499552751), LatLng(47.1153931748, 18.4802470232)
            )
            "LT" -> LatLngBounds(
                LatLng(53.8967949, 20.931),
                LatLng(56.45032089999999, 26.835523)
            )
            "LU" -> LatLngBounds(
                LatLng(49.447779, 5.7356699),
                LatLng(50.18282, 6.530970099999999)
            )
            "MT" -> LatLngBounds(
                LatLng(35.79960000000001, 14.1801001),
                LatLng(36.0853, 14.5765999)
            )
            "NI" -> LatLngBounds(
                LatLng(54.02260990000001, -8.17754),
                LatLng(55.31294, -5.4267901)
            )
            "NL" -> LatLngBounds(
                LatLng(50.80372101, 3.31497114423),
                LatLng(53.5104033474, 7.09205325687)
            )
            "PL" -> LatLngBounds(
                LatLng(49.0273953314, 14.0745211117),
                LatLng(54.8515359564, 24.0299857927)
            )
            "RO" -> LatLngBounds(
                LatLng(43.6186193, 20.2617591),
                LatLng(48.26518, 29.77839999999999)
            )
            "RS" -> LatLngBounds(
                LatLng(43.262447, 19.111251),
                LatLng(44.262447, 22.825847)
            )
            "SE" -> LatLngBounds(
                LatLng(55.0059799, 10.5798),
                LatLng(69.0599709, 24.1773101)
            )
            "SI" -> LatLngBounds(
                LatLng(45.4218356, 13.3753355),
                LatLng(46.876659, 16.6107038)
            )
            "SK" -> LatLngBounds(
                LatLng(47.731159, 16.8331821),
                LatLng(49.613805, 22.5658602)
            )
            else -> LatLngBounds(
                LatLng(34.5428, -31.4647999),
                LatLng(82.1673907, 74.3555001)
            )

        }
    }
}
