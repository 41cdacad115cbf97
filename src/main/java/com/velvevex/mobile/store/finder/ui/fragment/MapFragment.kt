/*
 * Shows stores on a Google map, with two bottom sheets over it: a store list and a store detail,
 * each hosted as a child fragment inside one inflated binding. When the camera goes idle, stores
 * are requested for an area around the camera target. The stores LiveData then triggers
 * updateMapStore, which rebuilds the clusters and draws the user's store as its own marker. A
 * marker or cluster-item tap goes through updateStoreSelection, which sets the selected store,
 * half-expands the detail sheet and moves the camera. googleMap, clusterManager and
 * markerCollection are set together once the map is ready, and most map work returns early while
 * googleMap is null. On a configuration change, the selection and camera target are saved into
 * pendingStore and lastTarget, the layout is re-inflated, and setupInitialCamera restores them
 * once the new map loads.
 */
package com.velvevex.mobile.store.finder.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.store.RegionSearchDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import com.velvevex.mobile.model.remote.Store
import com.velvevex.mobile.push.NotificationPermissionManager
import com.velvevex.mobile.store.finder.viewmodel.ContainerViewModel
import databinding.FragmentMapBinding
import dialog.ConfirmationDialogType
import app.device.isDeviceTablet
import app.device.isLandscape
import extensions.hideKeyboard
import extensions.isSameStore
import extensions.toCoordinates
import extensions.visibleDistance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue
import kotlin.math.max
import listener.MapLocationListener
import app.location.LocationProvider
import mapcluster.StoreClusterItem
import mapcluster.StoreClusterRenderer
import app.message2.FloatingMessage
import app.message2.MessageDuration
import app.message2.MessageType
import app.model.store.StoreModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.store.SearchSuggestion
import app.location2.LocationPermissionState
import storefinder.R
import stores.MapFragmentArgs
import stores.StoreDetailFragment
import app.container.StoreListFragment
import app.toolbar.ToolbarModel
import app.toolbar.ScrollMode
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import store.availability.map.CountryBoundsViewModel
import timber.log.Timber
import ui.hideView
import ui.observeNonNull
import ui.px
import ui.showView
import viewmodel.StoreViewModel

/**
 * Receives location callbacks as a MapLocationListener: it registers with locationProvider in
 * onResume and unregisters in onPause and after the first fix.
 */
class MapFragment : BaseFragment(), MapLocationListener {

    /**
     * The separate marker for the user's store on the map; each updateMapStore run removes it and
     * replaces it with the newly built one.
     */
    private var marker: Marker? = null
    private lateinit var binding: FragmentMapBinding
    /**
     * Selected store captured in onConfigurationChanged; setupInitialCamera reselects it once the
     * re-created map has loaded.
     */
    private var pendingStore: StoreModel? = null
    /**
     * Camera target captured in onConfigurationChanged; setupInitialCamera uses it only when
     * pendingStore is null.
     */
    private var lastTarget: LatLng? = null
    /**
     * Set in the getMapAsync callback of showMap and cleared in onDestroyView; while it is null,
     * the camera, padding and marker methods do nothing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Created with the map in showMap; holds every store except the user's store, which goes into
     * markerCollection instead.
     */
    private var clusterManager: ClusterManager<StoreClusterItem>? = null
    /**
     * A collection inside the cluster manager's marker manager; its markers carry the store id as
     * their tag so a tap can find the store.
     */
    private var markerCollection: MarkerManager.Collection? = null

    private val locationProvider: LocationProvider by inject()

    private val notificationPermissionManager: NotificationPermissionManager by inject()

    private val containerViewModel: ContainerViewModel by activityViewModel()

    private val storeViewModel: StoreViewModel by viewModel()

    private val countryBoundsViewModel: CountryBoundsViewModel by viewModel()

    private val navArgs: MapFragmentArgs by navArgs()

    /**
     * The child fragments are created once per fragment instance and reused across view
     * re-creation and configuration changes; attachChild adds one only when it is not already
     * present.
     */
    private val mapFragment: SupportMapFragment = SupportMapFragment()

    private val storeListFragment: StoreListFragment = StoreListFragment()

    private val storeDetailFragment: StoreDetailFragment = StoreDetailFragment()

    /**
     * Runs each time the camera stops; the value of the apply block is the map, or null when there
     * is no map.
     */
    private val onCameraIdle: () -> GoogleMap? = {
        googleMap?.apply {
            // At a visible distance above 300.0, all clustered items are cleared. cluster() is
            // then run so the renderer drops their markers, and the visible bounds are reset to
            // null instead of requesting stores.
            if (visibleDistance() > 300.0) {
                clusterManager?.let {
                    it.clearItems()
                    it.cluster()
                }
                containerViewModel.setVisibleBounds(null)
            } else {
                val position: CameraPosition = cameraPosition
                val bounds: LatLngBounds = projection.visibleRegion.latLngBounds
                containerViewModel.setVisibleBounds(bounds)

                // Stores are requested for an area larger than the visible region
                val eastToWest = (bounds.southwest.longitude - bounds.northeast.longitude).absoluteValue * 4.5
                // Example: a visible region from latitude 48.0 to 48.2 gives a span of 0.2 × 4.5 =
                // 0.9, so 0.45 on each side of the camera target.
                val southToNorth = (bounds.northeast.latitude - bounds.southwest.latitude).absoluteValue * 4.5

                position.target.apply {
                    // The argument order is latitude, latitude span, longitude, longitude span,
                    // matching yCenter, yDelta, xCenter, xDelta.
                    updateBounds(
                        this.latitude,
                        southToNorth,
                        this.longitude,
                        eastToWest
                    )
                }
            }
        }
    }

    /**
     * Mirrors the detail sheet into storeViewModel and the map padding. Collapsing or hiding the
     * sheet clears the current selection.
     */
    private val detailSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // The slide offset goes below 0 between collapsed and hidden, so it is clamped to 0. The
        // sticky header is placed from the sheet's top: with a parent 2000 px high, sheet top 1200
        // and header 150, the header's y is 650.
        override fun onSlide(bottomSheet: View, slide: Float) {
            val progress = max(0.0f, slide)
            setSheetProgress(progress)
            with(binding.storeDetailLayout) {
                stickyHeader.y =
                    ((bottomSheet.parent as View).height - bottomSheet.top - stickyHeader.height).toFloat()
            }
        }

        // collapseList runs for every new state, so any change in the detail sheet collapses the
        // list sheet.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            storeViewModel.detailSheetState.set(newState)
            updateListPadding()
            when (newState) {
                STATE_EXPANDED -> setSheetProgress(1.0f)
                // The renderer's selection is cleared with an empty id and the selected store with
                // null before markers are redrawn. This way, updateMapStore builds the
                // user's-store icon without its selected look.
                STATE_COLLAPSED, STATE_HIDDEN -> {
                    (clusterManager?.renderer as? StoreClusterRenderer)?.setSelectedStoreId("")
                    containerViewModel.setSelectedStore(null)
                    updateMapStore()
                }
                STATE_HALF_EXPANDED -> setSheetProgress(0.0f)
            }
            collapseList()
        }
    }

    /**
     * Keeps the map padding in step with the list sheet. Opening the list while no store is
     * selected hides the detail sheet.
     */
    private val listSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slide: Float) = Unit

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            updateListPadding()
            if ((newState == STATE_EXPANDED || newState == STATE_HALF_EXPANDED) &&
                containerViewModel.selectedStore.value == null
            ) {
                showStoreDetailHidden()
            }
        }
    }

    // Written on setup, starts fully expanded
    private var sheetSlide: Float = 1f

    /**
     * The fragment handles the configuration change itself. Selection, camera target and keyboard
     * are dealt with before super. Then the three child fragments are removed and a new binding is
     * inflated into the same container view. bindView and setupViews are posted so they run after
     * the new root has been added. setupViews calls showMap, whose loaded callback reads
     * pendingStore and lastTarget.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        pendingStore = containerViewModel.selectedStore.value
        lastTarget = googleMap?.cameraPosition?.target
        hideKeyboard()

        super.onConfigurationChanged(newConfig)

        removeChild(mapFragment)
        removeChild(storeListFragment)
        removeChild(storeDetailFragment)

        val container = view as ViewGroup
        container.removeAllViewsInLayout()
        binding = inflateBinding(container)
        container.addView(binding.root)
        container.post {
            bindView(container)
            setupViews()
        }
    }

    /**
     * The binding outlives the view, because the fragment instance survives on the back stack. On
     * return, the old root is detached from its former parent so it can be returned again. showMap
     * then asks for the map again, because onDestroyView cleared googleMap. Observers and the back
     * callback are bound to viewLifecycleOwner, so they are registered again for each new view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!::binding.isInitialized) {
            binding = inflateBinding(container)
            setupViews()
        } else {
            (binding.root.parent as ViewGroup?)?.removeAllViews()
            showMap()
        }
        setupLocationObservers()
        setupBackPressed()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        googleMap = null
    }

    /**
     * Every change of the current back stack entry is handed to RegionSearchCollector while the
     * fragment is at least started; collection is suspended while stopped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launchWhenStarted {
            findNavController().currentBackStackEntryFlow.collect(RegionSearchCollector(this@MapFragment))
        }
    }

    /**
     * The menu click opens the region search deep link and returns true to mark the click as
     * handled.
     */
    override fun createPageConfig(): ToolbarModel =
        ToolbarModel.Builder().apply {
            setResId(R.id.view_toolbar)
            setTitle(getTranslation(R.string.toolbar_title_store))
            // The menu's one item shows R.drawable.ic_dotted_menu.
            setMenu(R.menu.store_finder) {
                navigateToDeepLink(RegionSearchDeepLink())
                true
            }
            setNavigation()
            setScrollBehavior(ScrollMode.FIXED)
        }.build()

    /**
     * Builds one camera update from the points after a 200 ms delay on the main dispatcher,
     * refreshing the map padding first. With animated false, the camera jumps instead of
     * animating. Callers must pass at least one point: an empty list reaches
     * LatLngBounds.Builder.build, which throws.
     */
    private fun moveToPoints(points: List<Pair<Double, Double>>, animated: Boolean = true) {
        val map = googleMap ?: return
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            updateListPadding()
            val update: CameraUpdate = if (points.size == 1) {
                val latLng = LatLng(points[0].first, points[0].second)
                // Landscape example: a layout 800 px wide with a 40 px start margin gives an
                // offset of -(840 / 2) = -420. The camera therefore centres on a point 420 px left
                // of the store, which leaves the store 420 px right of centre.
                if (isLandscape() == true) {
                    val zoom = map.cameraPosition.zoom
                    // The point is projected at the final zoom of 12.5 so the pixel offset is
                    // measured at that scale. The user's zoom is restored before the update is
                    // built, so the jump to 12.5 happens only through the returned update.
                    map.moveCamera(CameraUpdateFactory.zoomTo(12.5f))
                    val sheetWidth = binding.coordinatorLayout.width
                    val coordinatorLayout: View = binding.coordinatorLayout
                    val layoutParams = coordinatorLayout.layoutParams
                    // Shift the target horizontally by half the layout width
                    val offset = -((sheetWidth +
                        if (layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(layoutParams) else 0) / 2)
                    val projection: Projection = map.projection
                    val point: Point = map.projection.toScreenLocation(latLng)
                    point.x += offset
                    val focusPoint: LatLng = projection.fromScreenLocation(point)
                    map.moveCamera(CameraUpdateFactory.zoomTo(zoom))
                    CameraUpdateFactory.newLatLngZoom(focusPoint, 12.5f)
                } else {
                    // Portrait zooms in to at least 12.5 but never zooms out, and keeps the
                    // bearing: zoom 10 becomes 12.5, while zoom 15 stays 15.
                    val zoom = if (map.cameraPosition.zoom > 12.5f) map.cameraPosition.zoom else 12.5f
                    val cameraPosition = CameraPosition.Builder()
                        .target(latLng)
                        .bearing(map.cameraPosition.bearing)
                        .zoom(zoom)
                        .build()
                    CameraUpdateFactory.newCameraPosition(cameraPosition)
                }
            } else {
                // Several points are fitted into one bounds box, with 20.px of padding around it.
                val builder = LatLngBounds.Builder()
                points.forEach {
                    builder.include(LatLng(it.first, it.second))
                }
                CameraUpdateFactory.newLatLngBounds(builder.build(), 20.px)
            }

            if (animated) {
                map.animateCamera(update)
            } else {
                map.moveCamera(update)
            }
        }
    }

    /**
     * Updates stop after the first fix, so each resume yields a single location. The location is
     * always stored in the view model, but stores near it are loaded only when storeViewModel does
     * not ask to skip the update.
     */
    override fun onLocationChanged(location: Location) {
        locationProvider.stopLocationUpdates(this)
        val point = Pair(location.latitude, location.longitude)
        containerViewModel.updateUserLocation(point)
        lifecycleScope.launch {
            if (!storeViewModel.shouldSkipLocationUpdate()) {
                showMapLocation(point)
            }
        }
    }

    /**
     * Both provider callbacks only refresh the permission state; the localizationState observer
     * then applies it through showLocationState.
     */
    override fun onProviderEnabled(provider: String) {
        containerViewModel.refreshLocalizationState()
    }

    override fun onProviderDisabled(provider: String) {
        containerViewModel.refreshLocalizationState()
    }

    override fun onResume() {
        super.onResume()
        locationProvider.startLocationUpdates(this)
        containerViewModel.trackPageView("/store/finder/")
    }

    override fun onPause() {
        super.onPause()
        locationProvider.stopLocationUpdates(this)
    }

    /**
     * A null suggestion falls back to the default store. If the map is not ready yet, the point is
     * passed into showMap, so setupInitialCamera moves there once the map has loaded.
     */
    internal fun onSuggestionSelected(suggestion: SearchSuggestion?) {
        hideKeyboard()
        if (suggestion != null) {
            val point = Pair(suggestion.geoLocation.latitude, suggestion.geoLocation.longitude)
            if (googleMap == null) {
                showMap(point)
            } else {
                moveToPoints(listOf(point))
            }
        } else {
            showDefaultStore()
        }
    }

    /**
     * Runs on the view's lifecycle scope, so it is cancelled with the view. Together with the
     * delay inside moveToPoints, the camera starts moving about 400 ms after the call.
     */
    private fun moveToStore(storeModel: StoreModel, animated: Boolean = true) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            delay(200)
            moveToPoints(listOf(storeModel.toCoordinates()), animated)
        }
    }

    /**
     * Does nothing unless the fragment is added and not being removed. The switch listener is
     * cleared before SwitchCheckedCoroutine sets the switch, so a listener left from an earlier
     * store does not fire. The renderer marks the store at once. Setting the selected store,
     * half-expanding the detail sheet and moving the camera wait 100 ms when hideKeyboard returns
     * true, and 0 ms otherwise.
     */
    private fun updateStoreSelection(storeModel: StoreModel, animated: Boolean = true) {
        if (isAdded && !isRemoving) {
            val updateTime: Long = if (hideKeyboard()) 100L else 0L
            val switchBox: SwitchCompat = binding.storeDetailLayout.stickyHeader.findViewById(R.id.my_store_switch)
            switchBox.setOnCheckedChangeListener(null)

            lifecycleScope.launch {
                // Sets the switch, then listens to it for choosing the store as my store.
                SwitchCheckedCoroutine(switchBox, this@MapFragment, storeModel).run()
            }
            (clusterManager?.renderer as? StoreClusterRenderer)?.setSelectedStoreId(storeModel.storeId)
            lifecycleScope.launch(Dispatchers.Main) {
                delay(updateTime)
                containerViewModel.setSelectedStore(storeModel)
                showStoreDetailHalfExpanded()
                moveToStore(storeModel, animated)
            }
        }
    }

    /**
     * Attaches the map, then the list and detail sheets, wires the locate-me button, and finally
     * asks for the stores. This runs on the first onCreateView and after each configuration
     * change.
     */
    private fun setupViews() {
        showMap()
        setupStoreList()
        setupStoreDetail()
        binding.fabLocateMe.setOnClickListener {
            onLocateMeClicked()
        }
        binding.fabLocateMe.contentDescription = getTranslation(R.string.cd_my_location_button)
        updateFab()
        containerViewModel.loadStores()
    }

    private fun updateBounds(yCenter: Double, yDelta: Double, xCenter: Double, xDelta: Double) =
        containerViewModel.loadStoresInBounds(yCenter, yDelta, xCenter, xDelta)

    /**
     * Recentring happens only when a last location is known; the permission state is shown in any
     * case.
     */
    private fun onLocateMeClicked() {
        // A null state is treated as UNKNOWN, which showLocationState only logs as an error.
        val state = containerViewModel.localizationState.value ?: LocationPermissionState.UNKNOWN
        showLocationState(state, true)
        containerViewModel.lastLocation.value?.let {
            containerViewModel.centerOnLocation(it)
        }
    }

    /**
     * The rationale flag is read once, before any request. Denied with rationale: the prompt is
     * scheduled. Denied without rationale: the permission is requested with code 0. Then, whenever
     * there is no rationale and the hint is enforced, the prompt is scheduled as well. The detail
     * sheet is hidden in every case.
     */
    private fun checkLocationPermission(enforceMissingPermissionHint: Boolean) {
        val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                scheduleLocationPrompt()
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0)
            }
        }
        if (!shouldShow && enforceMissingPermissionHint) {
            scheduleLocationPrompt()
        }

        showStoreDetailHidden()
    }

    /**
     * The same progress value goes to the view model and to the sheet view, so both stay in step.
     */
    private fun setSheetProgress(progress: Float) {
        containerViewModel.setDetailSheetProgress(progress)
        binding.storeDetailLayout.storeDetailSheet.progress = progress
    }

    /**
     * Whether the hint shows is decided by the suspend check in storeViewModel, inside the
     * fragment's lifecycle scope.
     */
    private fun scheduleLocationPrompt(): Job =
        lifecycleScope.launch {
            if (storeViewModel.shouldShowPermissionHint()) {
                showLocationPermissionHint()
            }
        }

    /**
     * A sticky hint whose action opens the app's settings page. The second string receives the
     * settings hint, with a leading space, as its format argument. Closing the hint reports the
     * dismissal to storeViewModel.
     */
    private fun showLocationPermissionHint() {
                val message = FloatingMessage.create(
            binding.mapFragmentContainer,
            MessageType.HINT,
            stringProvider.getTranslatedString(R.string.message_location_permission_denied),
            stringProvider.getTranslatedString(
                R.string.message_location_permission_disabled,
                " " + stringProvider.getTranslatedString(R.string.message_location_permission_settings_hint)
            ),
            MessageDuration.STICKY
        )
        message.setAction(stringProvider.getTranslatedString(R.string.message_open_settings)) {
            openAppDetails()
        }
        message.setOnCloseClicked {
            lifecycleScope.launch { storeViewModel.onPermissionHintDismissed() }
        }
        message.show()
        showStoreDetailHidden()
    }

    private fun openAppDetails() {
        val intent = Intent()
        // The package URI opens this app's own page.
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        requireActivity().startActivity(intent)
    }

    /**
     * Each call adds two observers. Every non-null default store moves the camera to it and
     * half-expands the list. Every change of myStore updates the renderer's my-store id (an empty
     * id when there is none), the store button and the markers.
     */
    private fun showDefaultStore() {
        val model = containerViewModel
        model.defaultStore.observeNonNull(viewLifecycleOwner) { storeModel ->
            moveToStore(storeModel)
            showStoreListHalfExpanded()
        }
        model.myStore.observe(viewLifecycleOwner) { storeModel ->
            (clusterManager?.renderer as? StoreClusterRenderer)?.setMyStoreId(storeModel?.storeId ?: "")
            updateFab()
            updateMapStore()
        }
    }

    /**
     * The notification request is observed only when the navigation argument does not hide the
     * prompt. Event wrappers are read with getContentIfNotHandled, so an event that was already
     * handled is not replayed when the observers are registered again for a new view. The
     * regionalised user store is passed to updateMapStore in place of the view model's user store.
     */
    private fun setupLocationObservers() {
        if (!navArgs.hideNotificationPrompt) {
            storeViewModel.notificationPermissionRequest.observe(viewLifecycleOwner) { shouldRequest ->
                if (shouldRequest && notificationPermissionManager.isNotificationsDisabled()) {
                    notificationPermissionManager.showPermissionDialog(requireContext(), ConfirmationDialogType, this@MapFragment)
                }
            }
        }
        containerViewModel.apply {
            localizationState.observe(viewLifecycleOwner) { state ->
                showLocationState(state)
            }
            stores.observe(viewLifecycleOwner) {
                updateMapStore()
            }
            moveToStoreEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { moveToStore(it) }
            }
            selectStoreEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { updateStoreSelection(it) }
            }
            messageEvent.observe(viewLifecycleOwner) { shouldShowMessage ->
                if (shouldShowMessage.getContentIfNotHandled() == true) {
                    FloatingMessage.create(
                        view = binding.mapFragmentContainer,
                        message = getTranslation(R.string.map_store_message)
                    ).show()
                }
            }
            privacyPolicyEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { url ->
                    val title = stringProvider.getTranslatedString(R.string.region_search_privacy_policy_link)
                    navigateToDeepLink(WebViewDialogDeepLink(title = title, url = url))
                }
            }
            regionalisedUserStore.observe(viewLifecycleOwner) { regionalisedUserStore ->
                updateMapStore(regionalisedUserStore)
            }
        }
    }

    /**
     * The lint warning is suppressed for isMyLocationEnabled, which is set to true only in the
     * LOCATABLE state. Only onLocateMeClicked passes true for the enforced hint; the observer uses
     * the default of false.
     */
    @SuppressLint("MissingPermission")
    private fun showLocationState(localizationState: LocationPermissionState, enforceMissingPermissionHint: Boolean = false) {
        when (localizationState) {
            LocationPermissionState.MISSING_PERMISSION -> {
                checkLocationPermission(enforceMissingPermissionHint)
                binding.fabLocateMe.hideView(false)
                googleMap?.isMyLocationEnabled = false
            }
            LocationPermissionState.LOCATION_SERVICE_DISABLED -> {
                showLocationServiceDialog()
                binding.fabLocateMe.hideView(false)
                googleMap?.isMyLocationEnabled = false
            }
            LocationPermissionState.LOCATABLE -> {
                binding.fabLocateMe.showView()
                googleMap?.isMyLocationEnabled = true
            }
            LocationPermissionState.UNKNOWN -> Timber.e("Unexpected localisation state UNKNOWN")
            else -> Timber.e("Unexpected localisation state")
        }
    }

    /**
     * When no activity can handle the location settings intent, or there is no activity, a long
     * info message is shown. Otherwise a sticky hint with an enable action opens the settings, and
     * the detail sheet is hidden.
     */
    private fun showLocationServiceDialog() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        if (activity?.packageManager?.queryIntentActivities(intent, 0).orEmpty().isEmpty()) {
            FloatingMessage.create(
                view = binding.mapFragmentContainer,
                type = MessageType.INFO,
                message = getTranslation(R.string.map_location_issue_error_2),
                duration = MessageDuration.LONG,
            ).show()
        } else {
            val message = FloatingMessage.create(
                view = binding.mapFragmentContainer,
                type = MessageType.HINT,
                message = getTranslation(R.string.map_permission_issue_error),
                duration = MessageDuration.STICKY,
            )
            message.setAction(getTranslation(R.string.enable)) {
                startActivity(intent)
            }
            message.show()
            showStoreDetailHidden()
        }
    }

    /**
     * BottomSheetBehavior.from throws unless the view's layout params carry a BottomSheetBehavior;
     * setupStoreDetail and setupStoreList install them, so these helpers need those calls first.
     */
    private fun showStoreDetailHidden() {
        BottomSheetBehavior.from(binding.storeDetailLayout.storeDetailSheet).state = STATE_HIDDEN
    }

    private fun showStoreDetail() {
        BottomSheetBehavior.from(binding.storeDetailLayout.storeDetailSheet).state = STATE_EXPANDED
    }

    private fun showStoreDetailHalfExpanded() {
        BottomSheetBehavior.from(binding.storeDetailLayout.storeDetailSheet).state = STATE_HALF_EXPANDED
    }

    /**
     * The behaviour is built in code with a context themed by R.style.DetailView, so its
     * attributes come from that style. It starts hidden, and detailSheetCallback is attached
     * before it is set on the layout params.
     */
    private fun setupStoreDetail() {
        with(binding.storeDetailLayout) {
            attachChild(storeDetailFragmentContainer, storeDetailFragment)
            sheetSlide = storeViewModel.detailSheetRatio
            (storeDetailSheet.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.let { layoutParams ->
                    val behavior = BottomSheetBehavior<View>(ContextThemeWrapper(context, R.style.DetailView), null)
                    behavior.state = STATE_HIDDEN
                    behavior.addBottomSheetCallback(detailSheetCallback)
                    layoutParams.behavior = behavior
                }

            // Reads the state saved by detailSheetCallback: from expanded the sheet steps back to
            // half-expanded, and from any other state it hides.
            ivArrowNavigation.setOnClickListener {
                if (storeViewModel.detailSheetState.get() == STATE_EXPANDED) {
                    showStoreDetailHalfExpanded()
                } else {
                    showStoreDetailHidden()
                }
            }
            ivShareShop.setOnClickListener {
                containerViewModel.shareSelectedStore()
            }
            // Tapping the detail content expands the sheet fully.
            storeDetailFragmentContainer.setOnClickListener {
                showStoreDetail()
            }
        }
    }

    /**
     * Same pattern as the detail sheet, with R.style.ListView, starting collapsed and using
     * listSheetCallback.
     */
    private fun setupStoreList() {
        with(binding.storeListLayout) {
            attachChild(storeListFragmentContainer, storeListFragment)
            (storeListSheet.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.let { layoutParams ->
                    val behavior = BottomSheetBehavior<View>(ContextThemeWrapper(context, R.style.ListView), null)
                    behavior.state = STATE_COLLAPSED
                    behavior.addBottomSheetCallback(listSheetCallback)
                    layoutParams.behavior = behavior
                }
        }
    }

    private fun showStoreListHalfExpanded() {
        BottomSheetBehavior.from(binding.storeListLayout.storeListSheet).state = STATE_HALF_EXPANDED
    }

    /**
     * A fragment's id is its container id once it has been added, so a fragment already attached
     * is not added twice; the commit runs asynchronously.
     */
    private fun attachChild(container: ViewGroup, fragment: Fragment) {
        val fragmentManager = childFragmentManager
        if (fragmentManager.findFragmentById(fragment.id) == null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(container.id, fragment)
            transaction.commit()
        }
    }

    /**
     * Returns the commit identifier; the removal is asynchronous, like attachChild's add.
     */
    private fun removeChild(fragment: Fragment): Int = childFragmentManager.beginTransaction().remove(fragment).commit()

    /**
     * Bound to viewLifecycleOwner, so it is removed with the view. The selection is cleared before
     * navigating up.
     */
    private fun setupBackPressed(): OnBackPressedCallback =
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                containerViewModel.setSelectedStore(null)
                findNavController().navigateUpSafe(firebaseUtils)
            }

    /**
     * The dark style is applied only when the current night mode is yes. Map marker clicks go to
     * the cluster manager's marker manager, which hands them to the clusters or to
     * markerCollection. A cluster-item tap returns true only when the store is found, and a
     * cluster tap zooms to its items with 20 px padding. The collection listener returns false, so
     * the map's default marker handling still runs after selection. The built-in toolbar and
     * my-location button are turned off.
     */
    private fun showMap(suggestLatLng: Pair<Double, Double>? = null) {
        attachChild(binding.mapFragmentContainer, mapFragment)
        mapFragment.getMapAsync { map ->
            val currentContext = context
            // Dark map style in night mode
            if (currentContext != null &&
                (currentContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES &&
                map != null
            ) {
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(currentContext, R.raw.map_style_dark))
            }
            googleMap = map
            if (map != null) {
                val manager = ClusterManager<StoreClusterItem>(requireContext(), map)
                clusterManager = manager
                manager.setOnClusterItemClickListener { storeClusterItem ->
                    val storeModel = containerViewModel.findStore(storeClusterItem.storeId)
                    if (storeModel != null) {
                        updateStoreSelection(storeModel)
                        true
                    } else {
                        false
                    }
                }
                manager.setOnClusterClickListener { staticCluster ->
                    val builder = LatLngBounds.builder()
                    for (item in staticCluster.items) {
                        builder.include(item.position)
                    }
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20))
                    true
                }
                manager.renderer = StoreClusterRenderer(requireContext(), map, manager)
                map.setOnMarkerClickListener(manager.markerManager)
                val collection = manager.markerManager.newCollection()
                collection.setOnMarkerClickListener { marker ->
                    (marker.tag as? String)?.let { storeId ->
                        containerViewModel.findStore(storeId)?.let { updateStoreSelection(it) }
                    }
                    false
                }
                markerCollection = collection
                map.uiSettings.isMapToolbarEnabled = false
                map.uiSettings.isMyLocationButtonEnabled = false
                map.setOnCameraIdleListener {
                    onCameraIdle()
                }
                setupInitialCamera(suggestLatLng)
            }
        }
    }

    /**
     * Runs once the map has loaded and picks the first available start: suggested point, then
     * pending store, last camera target, last user location, my store, and finally the default
     * store through onSuggestionSelected(null).
     */
    private fun setupInitialCamera(suggestLatLng: Pair<Double, Double>?) {
        googleMap?.setOnMapLoadedCallback {
            if (suggestLatLng != null) {
                moveToPoints(listOf(suggestLatLng))
            } else {
                val store = pendingStore
                if (store != null) {
                    updateStoreSelection(store)
                } else {
                    lastTarget?.also {
                        moveToPoints(listOf(Pair(it.latitude, it.longitude)))
                    } ?: run {
                        containerViewModel.lastLocation.value?.also {
                            showMapLocation(it)
                        } ?: run {
                            containerViewModel.myStore.value?.also {
                                updateStoreSelection(it)
                            } ?: run {
                                lifecycleScope.launch {
                                    onSuggestionSelected(null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun collapseList() {
        BottomSheetBehavior.from(binding.storeListLayout.storeListSheet).state = STATE_COLLAPSED
    }

    private fun showMapLocation(coordinates: Pair<Double, Double>) {
        containerViewModel.loadStoresNear(coordinates)
    }

    /**
     * Returns (height, width), in that order. Example on API 30 and later: bounds of 1080×2400
     * with insets of 80 at the top and 48 at the bottom give height 2272 and width 1080. Older
     * versions use the display size without subtracting insets.
     */
    private fun getDisplaySize(): Pair<Int, Int> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = (activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            Pair(
                windowMetrics.bounds.height() - insets.top - insets.bottom,
                windowMetrics.bounds.width() - insets.left - insets.right
            )
        } else {
            val display = (activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            Pair(display.height, display.width)
        }

    /**
     * Rebuilds every marker from the current stores. Stores matching the override store, or else
     * the view model's user store, become standalone collection markers; their icon's third
     * argument is true when that store is also the selected one. All other stores go to the
     * cluster manager. The previous standalone marker is removed only after clustering.
     */
    private fun updateMapStore(store: Store? = null) {
        val map = googleMap ?: return
        lifecycleScope.launch {
            val manager = clusterManager ?: return@launch
            val selectedStore = store ?: storeViewModel.userStore
            val title = stringProvider.getTranslatedString(R.string.store_marker_title)
            var myStoreMarker: Marker? = null

            manager.clearItems()
            val (height, width) = getDisplaySize()
            // The view-based algorithm needs a positive width and height; otherwise the
            // distance-based algorithm is used.
            manager.setAlgorithm(
                if (height > 0 && width > 0) NonHierarchicalViewBasedAlgorithm<StoreClusterItem>(width, height) else NonHierarchicalDistanceBasedAlgorithm<StoreClusterItem>()
            )
            containerViewModel.stores.value?.forEach { storeModel ->
                val (latitude, longitude) = storeModel.toCoordinates()
                val item = StoreClusterItem(storeModel.storeId, latitude, longitude, title)
                if (storeModel.isSameStore(selectedStore) && markerCollection != null) {
                    // The user's store is drawn as its own marker outside the clusters
                    myStoreMarker = markerCollection?.let { collection ->
                        val options = MarkerOptions()
                        options.position(item.position)
                        options.icon(
                            item.createIcon(
                                requireContext(),
                                true,
                                containerViewModel.selectedStore.value?.storeId == item.storeId
                            )
                        )
                        collection.addMarker(options)?.also { it.tag = item.storeId }
                    }
                } else {
                    manager.addItem(item)
                }
            }
            val zoom = map.cameraPosition.zoom
            // Animation is on only when the zoom changed since the last rebuild: two rebuilds at
            // zoom 14 in a row cluster without animation.
            manager.setAnimation(storeViewModel.lastZoom != zoom)
            storeViewModel.lastZoom = zoom
            manager.cluster()
            marker?.remove()
            marker = myStoreMarker
        }
    }

    /**
     * Both checks compare with the half-expanded state only; a fully expanded sheet counts as not
     * expanded here.
     */
    private fun isDetailExpanded(): Boolean =
        BottomSheetBehavior.from(binding.storeDetailLayout.storeDetailSheet).state == STATE_HALF_EXPANDED

    private fun isListExpanded(): Boolean =
        BottomSheetBehavior.from(binding.storeListLayout.storeListSheet).state == STATE_HALF_EXPANDED

    /**
     * The bottom padding is the larger of the two sheets' covered heights, and 0 in landscape.
     * Example: a half-expanded detail sheet 1000 px high with ratio 0.5 gives 1000 × 0.5 × 0.9 =
     * 450; with the list collapsed, the padding is 450.
     */
    private fun updateListPadding() {
        val map = googleMap ?: return
        val detailSize: Number = if (isLandscape() == true) 0 else if (isDetailExpanded()) {
            binding.storeDetailLayout.storeDetailSheet.height * storeViewModel.detailSheetRatio * 0.9
        } else 0
        val listSize: Number = if (isLandscape() == true) 0 else if (isListExpanded()) {
            binding.storeListLayout.storeListSheet.height * storeViewModel.listSheetRatio * 0.9
        } else 0
        map.setPadding(0, 0, 0, max(detailSize.toInt(), listSize.toInt()))
    }

    /**
     * The click listener captures the store at call time; the myStore observer calls this again on
     * each change, so the listener stays current. Without a store, the button is made invisible
     * but still takes its space. Nothing happens when the binding has no such button.
     */
    private fun updateFab() {
        val fab = binding.myStoreButton
        if (fab != null) {
            val store: StoreModel? = containerViewModel.myStore.value
            var visibility = View.INVISIBLE
            if (store != null) {
                fab.setOnClickListener {
                    onStoreFabClick(store)
                }
                visibility = View.VISIBLE
            }
            fab.visibility = visibility
        }
    }

    private fun onStoreFabClick(store: StoreModel) {
        updateStoreSelection(store)
    }

    /**
     * Inflated without attaching to the container. The tablet flag, the view model and the
     * hideNotificationPrompt navigation argument are set before the binding is returned.
     */
    private fun inflateBinding(container: ViewGroup?): FragmentMapBinding {
        val mapBinding = FragmentMapBinding.inflate(layoutInflater, container, false)
        mapBinding.setIsTablet(isDeviceTablet())
        val viewModel = storeViewModel
        viewModel.hideNotificationPrompt.set(navArgs.hideNotificationPrompt)
        mapBinding.setViewModel(viewModel)
        mapBinding.lifecycleOwner = this
        return mapBinding
    }

    /** The map's members as the coroutine and collector classes beside it reach them. */
    internal companion object {
        fun getContainerViewModel(fragment: MapFragment): ContainerViewModel = fragment.containerViewModel
        fun getCountryBoundsViewModel(fragment: MapFragment): CountryBoundsViewModel = fragment.countryBoundsViewModel
        fun onRegionSearchResult(fragment: MapFragment, suggestion: SearchSuggestion?) = fragment.onSuggestionSelected(suggestion)
        /**
         * Animated camera move to the points; the list must not be empty.
         */
        fun showBounds(fragment: MapFragment, points: List<Pair<Double, Double>>) = fragment.moveToPoints(points)
        fun refreshMap(fragment: MapFragment) = fragment.updateMapStore()
        /**
         * Goes through the same two 200 ms delays as a tap-driven move.
         */
        fun moveToStore(fragment: MapFragment, store: StoreModel, animated: Boolean) = fragment.moveToStore(store, animated)
        fun updateFab(fragment: MapFragment) = fragment.updateFab()
    }
}
