/*
 * Runs the store finder screen, which needs Google Play services: on success it adds a map
 * fragment and, outside onboarding mode, a list fragment into two stacked containers, then
 * switches between them by visibility from the toolbar menu. A search typed into the toolbar goes
 * out on the event bus as a SearchQueryEvent. The matching GeocodeResponseEvent comes back to
 * onReceivedGeocodeEvent, which posts the first result's coordinates as a LocationChangedEvent or
 * shows a not-found message. The toolbar menu depends on the onboarding flag and on which
 * container is visible, so every visibility switch ends with updateMenu.
 */
package com.velvevex.eci.ui.store.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.velvevex.eci.R
import com.velvevex.eci.helper.DeviceUtils
import com.velvevex.eci.helper.LocationHelper
import com.velvevex.eci.old.bus.BusProvider
import com.velvevex.eci.old.events.communication.geocode.GeocodeResponseEvent
import com.velvevex.eci.old.events.communication.geocode.SearchQueryEvent
import com.velvevex.eci.old.events.ui.location.LocationChangedEvent
import com.velvevex.eci.old.events.ui.message.ShowMessageEvent
import com.velvevex.eci.old.events.ui.navigation.BackPressedEvent
import com.velvevex.eci.old.ui.activities.BaseActivity
import com.velvevex.eci.old.ui.message.MessageBuilder
import com.velvevex.eci.old.ui.message.SnackbarType
import com.velvevex.eci.ui.common.extensions.DisplayMetricsProvider
import com.velvevex.eci.ui.common.extensions.FragmentNavigator
import com.velvevex.eci.ui.common.tracking.analytics.model.event.DefaultNavigationAction
import com.velvevex.eci.ui.common.view.toolbar.ToolbarModel
import com.velvevex.eci.ui.common.view.toolbar.ToolbarPresenter
import com.velvevex.eci.ui.common.view.toolbar.Type
import com.velvevex.eci.ui.store.view.fragment.StoreSearchListFragment
import com.velvevex.eci.ui.store.view.fragment.StoreSearchMapFragment
import com.velvevex.eci.ui.store.viewmodel.StoreSearchViewModel

import kotlinx.android.synthetic.main.activity_store_search.*

import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoreSearchActivity : BaseActivity() {

    /**
     * Read from the launching intent on first access; a missing extra means false, so the list
     * fragment and the toolbar menu are both enabled.
     */
    private val isOnboardingMode: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_ONBOARDING_MODE, false)
    }

    /**
     * Created on first access in onCreate; the onboarding flag is handed over through the
     * fragment's arguments.
     */
    private val mapFragment: StoreSearchMapFragment by lazy {
        StoreSearchMapFragment::class.java.newInstance().apply {
            arguments = bundleOf(ARGUMENT_IS_ONBOARDING_MODE to isOnboardingMode)
        }
    }

    private val listFragment: StoreSearchListFragment by lazy {
        StoreSearchListFragment::class.java.newInstance().apply {
            arguments = bundleOf()
        }
    }

    private val vmStore: StoreSearchViewModel by viewModel()

    /**
     * Built on first use in onCreate; its menuHolder is later rewritten by updateMenu whenever the
     * visible container changes.
     */
    val toolbarModel: ToolbarModel by lazy {
        buildToolbar()
    }

    override fun getRootLayout(): RelativeLayout {
        return rlRootContainer
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_store_search
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ToolbarPresenter(this, llStoreSearchContainer, toolbarModel, translationUtils).present()

        val googleAvailability = GoogleApiAvailability.getInstance()
        val result = googleAvailability.isGooglePlayServicesAvailable(this)
        when (result) {
            ConnectionResult.SUCCESS -> {
                // Each fragment is added once. In onboarding mode only the map exists, and
                // showMapFragment then makes it visible and sets the menu.
                FragmentNavigator.addFragment(supportFragmentManager, de.cydavia.mobile.R.id.flMapFragmentContainer, mapFragment)
                if (!isOnboardingMode) FragmentNavigator.addFragment(supportFragmentManager, de.cydavia.mobile.R.id.flListFragmentContainer, listFragment)
                showMapFragment()

                // vmStore is tied to this activity's lifecycle only in the success branch.
                vmStore.observeLifecycle(this)

                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // The navigation event is tracked only when fine location is granted and location
                // is turned on in the device settings.
                if (DisplayMetricsProvider.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        && LocationHelper.isLocationEnabled(locationManager)) {
                    tracker.trackEvent(DefaultNavigationAction())
                }
            }
            // These results can be resolved by the user through the Play services dialog
            ConnectionResult.SERVICE_MISSING, ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, ConnectionResult.SERVICE_DISABLED, ConnectionResult.SERVICE_INVALID -> {
                // Request code 0; cancelling the dialog closes the screen instead of leaving it
                // without fragments.
                googleAvailability.getErrorDialog(this, result, 0).apply {
                    setOnCancelListener { finish() }
                    show()
                }
            }
            else -> {
                // For a status the user cannot resolve, the screen closes and a sticky message is
                // posted on the bus.
                finish()
                BusProvider.instance.post(ShowMessageEvent(message = getString(R.string.unsupported_device), type = SnackbarType.STICKY))
            }
        }
    }

    /**
     * Only the first grant result is checked. An empty array, as from an interrupted request,
     * counts as a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The location is refreshed before the denied flag is cleared.
            vmStore.refreshLocation()
            vmStore.setPermissionDenied(isDenied = false)
        } else {
            vmStore.setPermissionDenied(isDenied = true)
        }
    }

    private fun showListFragment() {
        // INVISIBLE rather than GONE keeps the hidden container laid out, with its fragment still
        // attached.
        flMapFragmentContainer.visibility = View.INVISIBLE
        flListFragmentContainer.visibility = View.VISIBLE
        updateMenu()

        // Each view reports its own screen path: /store/overview/ for the list and /store/finder/
        // for the map.
        tracker.trackScreen("/store/overview/")
        screenTracker.setCurrentScreen("/store/overview/")
    }

    private fun showMapFragment() {
        flMapFragmentContainer.visibility = View.VISIBLE
        flListFragmentContainer.visibility = View.INVISIBLE
        updateMenu()

        tracker.trackScreen("/store/finder/")
        screenTracker.setCurrentScreen("/store/finder/")
    }

    // Back navigation is delegated to the event bus instead of the default behaviour
    override fun onBackPressed() {
        // super is not called, so this method never finishes the activity itself.
        BusProvider.instance.post(BackPressedEvent())
    }

    @Subscribe
    fun onReceivedGeocodeEvent(onReceivedGeocodeEvent: GeocodeResponseEvent) {
        // The location moves only when the status is "OK" and there is at least one result. An OK
        // status with no results and any other status both show the same message with the searched
        // address.
        if (onReceivedGeocodeEvent.geocodeResponse.status.equals("OK")) {
            if (onReceivedGeocodeEvent.geocodeResponse.results.isEmpty()) {
                MessageBuilder.build(rlRootContainer, message = getTranslatedString(R.string.cannot_find_location, onReceivedGeocodeEvent.address)).show()
            } else {
                // Only the first result is used; any others are ignored.
                val result = onReceivedGeocodeEvent.geocodeResponse.results[0]
                val location = result.geometry.location

                BusProvider.instance.post(LocationChangedEvent(location.lat, location.lng))
            }
        } else {
            MessageBuilder.build(rlRootContainer, message = getTranslatedString(R.string.cannot_find_location, onReceivedGeocodeEvent.address)).show()
        }
    }

    /**
     * Recomputed on every read. In onboarding mode it is NO_MENU. Otherwise a visible map gives
     * store_search_map, and a visible list gives map.
     */
    private val menuResId: Int
        get() = if (!isOnboardingMode) {
            if (flMapFragmentContainer.visibility == View.VISIBLE) R.menu.store_search_map else R.menu.map
        } else {
            NO_MENU
        }

    /**
     * Must run after each visibility change, because menuResId reads the map container's
     * visibility.
     */
    private fun updateMenu() {
        toolbarModel.menuHolder.set(menuResId)
    }

    private fun buildToolbar(): ToolbarModel {
        return ToolbarModel.Builder()
                .setLayoutId(de.cydavia.mobile.R.id.toolbarLayout)
                .setSearch(getTranslatedString(R.string.find_my_store), onQuerySubmit = { query ->
                    BusProvider.instance.post(SearchQueryEvent(query))
                    DeviceUtils.hideKeyboard(this)
                    false
                })
                .addMenu()
                .addMenuListener(menuResId) { menuItem ->
                    when (menuItem.itemId) {
                        R.id.action_show_list -> showListFragment()
                        R.id.action_show_map -> showMapFragment()
                    }

                    false
                }
                .setType(Type.FIXED)
                .build()
    }

    companion object {
        /**
         * Zero is used here as the value for no menu resource.
         */
        private const val NO_MENU = 0
        private const val EXTRA_IS_ONBOARDING_MODE = "EXTRA_IS_ONBOARDING_MODE"
        private const val ARGUMENT_IS_ONBOARDING_MODE = "ARGUMENT_IS_ONBOARDING_MODE"
    }
}
