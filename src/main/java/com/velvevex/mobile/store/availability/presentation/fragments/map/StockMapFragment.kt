/*
 * Shows a store stock map under a draggable bottom sheet that hosts a nested navigation graph,
 * together with a toolbar and location handling. onCreateView inflates the binding and starts
 * coroutine collectors on the StoreMapViewModel2 flows. When the availability flow emits
 * Available, a StoreMapController is created, and its callback adds the map view, starts the
 * marker and loading collectors and, once the map has loaded, half-expands the sheet and requests
 * the initial location. Location events trigger the permission request, a settings hint or a
 * camera move, and a selected store half-expands the sheet and opens the store list in the nested
 * graph. Sheet movement is mirrored onto the map frame position and the map bottom padding, and
 * while resumed the fragment registers itself as the store map state on the activity-scoped view
 * model.
 */
package com.velvevex.mobile.store.availability.presentation.fragments.map

import app.firebase.AnalyticsTracker
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.common.deeplink.store.RegionSearchDeepLink
import com.velvevex.mobile.store.availability.R
import app.ui.binding2.FragmentStockMapBinding
import helpers.dpToPxRounded
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.store.MapLocationState
import app.store.MapSection
import app.store.SearchSuggestion
import app.store.map.StoreMapCallback
import app.store.map.StoreMapController
import app.stockmap.state.StoreMapState
import app.message2.FloatingMessage
import app.message2.MessageDuration
import app.message2.MessageType
import app.product.model2.AvailabilityState
import app.product.model2.StoreSelectionState
import app.product.model2.StoreStockMarker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import appsupport.KeyboardManager
import app.toolbar.ToolbarBinder
import app.toolbar.ToolbarModel
import app.stockmap.viewmodel.LocationMode
import app.stockmap.viewmodel.StoreMapViewModel
import app.stockmap.viewmodel.StoreMapViewModel2

/**
 * Represents [Fragment], which displays the stock map to the user
 * together with a bottom sheet, a toolbar and the location handling.
 */
class StockMapFragment : Fragment(), StoreMapState {

    /**
     * Assigned in onCreateView and replaced in onConfigurationChanged, so any access before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: FragmentStockMapBinding

    private val viewModel by viewModel<StoreMapViewModel2>()

    private val keyboardManager by inject<KeyboardManager>()
    private val analyticsTracker by inject<AnalyticsTracker>()
    /**
     * Scoped to the activity, so it outlives this fragment; the fragment is set as its
     * storeMapState only between onResume and onPause.
     */
    private val mapViewModel by viewModel<StoreMapViewModel>(ownerProducer = { requireActivity() })

    /**
     * Resolved again on every access, so after onConfigurationChanged replaces the NavHostFragment
     * it returns the new controller; the cast throws if the container holds no NavHostFragment.
     */
    private val navController get() = (childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController

    /**
     * Registered during construction, as the Activity Result API requires; when the user returns
     * from location settings, the my-location layer is refreshed whatever the result code.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { updateUserLocation() }

    /**
     * Stays null until the coroutine in initMapView creates it, and every use goes through a safe
     * call, so map updates requested before that are dropped.
     */
    private var mapView: StoreMapController? = null

    /**
     * Holds every collector job so that initialize can cancel them before starting new ones;
     * otherwise each configuration change would add duplicate collectors on the same flows.
     */
    private val observerJobs = mutableListOf<Job>()

    /**
     * Built on first access, which is in bindToolbar, so the search-field check in
     * buildToolbarConfig runs once and later UI state changes don't alter the menu.
     */
    val toolbarConfig by lazy { buildToolbarConfig() }

    /**
     * On a grant the view model is asked to navigate to the user location and the my-location
     * layer is enabled; on a denial a hint opening the app settings is shown.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            viewModel.handleNavigationRequest(LocationMode.UserLocation)
            updateUserLocation()
        } else {
            showPermissionRationale()
        }
    }

    /**
     * Reloads the stores each time the nested graph returns to mapDestination; added in onResume
     * and removed in onPause.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.mapDestination) {
            viewModel.refreshStores()
        }
    }

    /**
     * The order matters: old jobs are cancelled and the list emptied before the four collectors
     * are started again, so only one set is active.
     */
    private fun initialize(bundle: Bundle?) {
        observerJobs.forEach { it.cancel() }
        observerJobs.clear()
        // The bundle is passed on to initMapView, so the map controller receives saved state only
        // through this collector.
        observeMapAvailability(bundle)
        observeErrorMessages()
        observeLocationEvents()
        observeSelectedStore()
    }

    /**
     * Inflated with attachToRoot false, so the caller must add the root view itself; setting the
     * lifecycle owner lets the layout bindings react to view model updates.
     */
    private fun createBinding(parent: ViewGroup?): FragmentStockMapBinding {
        val binding: FragmentStockMapBinding = FragmentStockMapBinding.inflate(layoutInflater, parent, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.userLocationButton.setOnClickListener { viewModel.navigate(LocationMode.UserLocation) }
        binding.usersStoreButton.setOnClickListener {
            viewModel.navigate(LocationMode.UsersStoreLocation)
            // Besides navigating, the users-store button also reloads the search history.
            viewModel.refreshSearchHistory()
        }
        return binding
    }

    /**
     * Returns 0 until the sheet has been laid out at least once.
     */
    private fun measureSheetHeight(): Int = dataBinding.stockMapLayout.rootLayout.height

    private fun buildToolbarConfig(): ToolbarModel {
        return ToolbarModel.Builder()
            .setResId(R.id.navigationIcon)
            .setTitle(viewModel.getTranslationUtils().getTranslatedString(R.string.title))
            .setNavigation { findNavController().navigateUpSafe(analyticsTracker) }
            .apply {
                // The region-search menu is shown only when the bottom sheet title does not show
                // its own search field.
                if (!viewModel.uiState.bottomSheetTitle.showSearchField)
                    setMenu(R.menu.regionSearchMenu) {
                        // Returning true marks the menu click as handled.
                        navigateToDeepLink(RegionSearchDeepLink())
                        true
                    }
            }
            .build()
    }

    /**
     * Restores fit-to-contents with a zero peek height; called when loading ends, as the
     * counterpart of collapseBottomSheet.
     */
    private fun setupBottomSheet() {
        BottomSheetBehavior.from(dataBinding.stockMapLayout.rootLayout).apply {
            isFitToContents = true
            peekHeight = dpToPxRounded(0)
        }
    }

    /**
     * Initialization of the bottom sheet and all it's buttons
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupBottomSheetAndButtons() {
        // A new behavior is installed only when the sheet sits in a CoordinatorLayout;
        // setupBottomSheet below calls BottomSheetBehavior.from, which throws unless the params
        // carry a BottomSheetBehavior.
        val layoutParams = dataBinding.stockMapLayout.rootLayout.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            // Built with a theme wrapper so the bottom sheet style attributes apply, and with no
            // attribute set.
            val behavior = BottomSheetBehavior<View>(
                ContextThemeWrapper(context, R.style.bottomSheetTheme),
                null,
            ).apply {
                addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // The parent height and the sheet top together give how much of the
                            // parent the sheet covers, which positions the map frame.
                            val parentHeight = (bottomSheet.parent as View).height
                            val sheetTop = bottomSheet.top
                            updateMapOffset(parentHeight, sheetTop)
                            // slideOffset runs from 0 when collapsed to 1 when expanded, so the
                            // value passed is 0 to 2; for example, a sheet halfway up passes 1.0.
                            mapView?.setBottomPadding(measureSheetHeight(), slideOffset * 2)
                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Padding is recalculated on every state change, then collapsed and
                            // hidden override it with zero.
                            mapView?.setBottomPadding(measureSheetHeight(), 0.9f)
                            when (newState) {
                                BottomSheetBehavior.STATE_COLLAPSED,
                                BottomSheetBehavior.STATE_HIDDEN -> mapView?.setBottomPadding(0, 0.0f)
                                // Reaching the expanded state calls onStart only while the nested
                                // graph shows mapDestination.
                                BottomSheetBehavior.STATE_EXPANDED -> {
                                    navController.currentDestination?.let {
                                        if (it.id == R.id.mapDestination) {
                                            viewModel.onStart()
                                        }
                                    }
                                }
                            }
                        }
                    },
                )

                // The half-expanded state takes half of the parent height; with isHideable false
                // the sheet can't be swiped away, and it starts collapsed.
                halfExpandedRatio = 0.5f
                isHideable = false
                state = BottomSheetBehavior.STATE_COLLAPSED
            }

            // Assigning the behavior to the layout params attaches it, so later
            // BottomSheetBehavior.from calls return this instance.
            layoutParams.behavior = behavior
        }

        val view = dataBinding.stockMapLayout.rootLayout
        val vto = view.viewTreeObserver

        // One-shot listener that aligns the map frame with the sheet once the first layout pass
        // has produced a size.
        vto.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // It keeps waiting only while both dimensions are zero; a positive width or
                    // height is enough to continue.
                    if (view.measuredWidth <= 0 && view.measuredHeight <= 0) return

                    // Removed before doing the work, so later layout passes don't move the map
                    // frame again.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val parentHeight = (view.parent as View).height
                    val sheetTop = view.top
                    updateMapOffset(parentHeight, sheetTop)
                }
            },
        )

        // Runs after the new behavior is attached, so the fit and peek settings apply to it.
        setupBottomSheet()

        dataBinding.stockMapLayout.apply {
            leadingIcon.setOnClickListener {
                navController.navigateUpSafe(analyticsTracker)
            }

            sellSwitch.toggle.setOnClickListener {
                // The click listener runs after the toggle has flipped, so isChecked already holds
                // the new value.
                viewModel.setFilterEnabled(sellSwitch.toggle.isChecked)
            }

            buySwitch.toggle.setOnClickListener {
                viewModel.applyLayoutMode(buySwitch.toggle.isChecked)
            }

            searchInput.setOnClickListener {
                navigateToDeepLink(RegionSearchDeepLink())
            }
        }
    }

    /**
     * Observes the map availability: initializes the map when it is available,
     * shows an error dialog when it is unavailable and navigates up otherwise.
     */
    private fun observeMapAvailability(bundle: Bundle?) {
        // launchWhenStarted suspends the collector while the lifecycle is below STARTED and
        // resumes it afterwards; the job is also kept so initialize can cancel it.
        observerJobs += lifecycleScope.launchWhenStarted {
            viewModel.messages.collect {
                when (it) {
                    AvailabilityState.Pending -> findNavController().navigateUpSafe(analyticsTracker)
                    // Each Available emission creates a new map controller in initMapView.
                    AvailabilityState.Available -> initMapView(bundle)
                    is AvailabilityState.Unavailable -> buildErrorDialog(it.errorMessage)
                }
            }
        }
    }

    private fun observeErrorMessages() {
        observerJobs += lifecycleScope.launchWhenStarted {
            // Each non-empty value is shown in a dialog; empty strings are ignored.
            viewModel.uiState.searchQuery.collect {
                if (it.isNotEmpty()) {
                    buildErrorDialog(it)
                }
            }
        }
    }

    /**
     * Observing of the location events.
     *
     * Observer handles these situations:
     *  * Empty - a hint for the location settings is shown.
     *  * Hidden - the "ACCESS_FINE_LOCATION" permission is requested.
     *  * Any event with a geo location - the camera is moved to that location.
     */
    private fun observeLocationEvents() {
        observerJobs += lifecycleScope.launchWhenStarted {
            viewModel.uiState.events
                .collect { event ->
                    when (event) {
                        MapLocationState.Empty -> showLocationSettingsHint()
                        MapLocationState.Hidden -> requestLocationPermission()
                        else -> {
                            // Only these three event types carry a geo location; any other yields
                            // null and the camera does not move.
                            val location = when (event) {
                                is MapLocationState.StoreLocation -> event.geoLocation
                                is MapLocationState.UserLocation -> event.geoLocation
                                is MapLocationState.Location -> event.geoLocation
                                else -> null
                            }
                            location?.let {
                                mapView?.moveCamera(it)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Observing of markers and loading states.
     */
    private fun observeMarkersAndLoading() {
        // Started from onInitialLoad, so markers are drawn only after the map controller exists,
        // and only markers flagged visible are passed on.
        observerJobs += lifecycleScope.launchWhenStarted {
            viewModel.uiState.stores
                .collect {
                    // Show markers on map
                    mapView?.showMarkers(it.filter { it.isVisible })
                }
        }

        observerJobs += lifecycleScope.launchWhenStarted {
            // A true value half-expands the sheet with the configured peek height; false returns
            // it to fit-to-contents with no peek.
            viewModel.uiState.loading
                .collect { isLoading ->
                    if (isLoading) collapseBottomSheet()
                    else setupBottomSheet()
                }
        }
    }

    /**
     * Half-expands the bottom sheet when a store is selected
     */
    private fun observeSelectedStore() {
        observerJobs += lifecycleScope.launchWhenStarted {
            viewModel.uiState.selectedStore
                .collect { currentValue ->
                    if (currentValue is StoreSelectionState.Selected) {
                        dataBinding.stockMapLayout.rootLayout.apply {
                            BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_HALF_EXPANDED

                            val vto = viewTreeObserver

                            // The state change triggers a new layout, and this one-shot listener
                            // realigns the map frame once that layout has a size.
                            vto.addOnGlobalLayoutListener(
                                object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        if (measuredWidth <= 0 && measuredHeight <= 0) return
                                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        updateMapOffset((parent as View).height, top)
                                    }
                                },
                            )

                            // Navigates only while the nested graph shows mapDestination, so
                            // further selections don't push the store list again while it is
                            // showing.
                            navController.currentDestination?.let {
                                if (it.id == R.id.mapDestination) {
                                    navController.navigate(R.id.storeListAction)
                                }
                            }
                        }
                    }
                }
        }
    }

    private fun updateMapOffset(parentHeight: Int, sheetTop: Int) {
        dataBinding.stockMapLayout.mapFrame.apply {
            // For example, parent 2000, sheet top 1400 and frame height 1000 give y = 2000 − 1400
            // − 1000 = −400.
            y = (parentHeight - sheetTop - height).toFloat()
        }
    }

    /**
     * Binds the toolbar to the given view
     */
    private fun bindToolbar(rootView: View) {
        // Uses the lazily built toolbarConfig, so its first build decides the menu for every later
        // bind.
        ToolbarBinder(
            this,
            rootView,
            toolbarConfig,
            viewModel.getTranslationUtils(),
            keyboardManager,
        ).bind()
    }

    /**
     * Request permission for "ACCESS_FINE_LOCATION"
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationPermission() {
        // The result is handled by permissionLauncher.
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Show user location on map
     */
    @SuppressLint("MissingPermission")
    private fun updateUserLocation() {
        // Enables the my-location layer only when the view model reports the map ready; it does
        // nothing before the controller exists.
        mapView?.setMyLocationEnabled(viewModel.isMapReady())
    }

    /**
     * Half-expands the bottom sheet with the configured peek height
     */
    private fun collapseBottomSheet() {
        BottomSheetBehavior.from(dataBinding.stockMapLayout.rootLayout).apply {
            // With isFitToContents false the behavior uses the half-expanded state; with true that
            // state is skipped.
            isFitToContents = false
            // The dimension is in pixels and truncated to an integer.
            peekHeight = resources.getDimension(R.dimen.peekHeight).toInt()
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    /**
     * Creates simple AlertDialog with one specific message and close button
     */
    private fun buildErrorDialog(errorMessage: String) = context?.let {
        // Returns null when the fragment has no context; both the OK button and cancelling dismiss
        // the dialog.
        AlertDialog.Builder(it)
            .setMessage(errorMessage)
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .setOnCancelListener { dialog -> dialog.dismiss() }
            .show()
    }

    /**
     * Prompt to location settings
     */
    private fun showLocationSettingsHint() {
        val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // If no activity can handle the settings intent, only a LONG info message is shown;
        // otherwise a sticky hint offers an action that opens the settings through
        // settingsLauncher.
        val activities = activity?.packageManager?.queryIntentActivities(settingsIntent, 0).orEmpty()
        with(viewModel.getTranslationUtils()) {
            if (activities.isEmpty())
                FloatingMessage.create(
                    dataBinding.flMapViewContainer,
                    MessageType.INFO,
                    "",
                    getTranslatedString(R.string.locationSettings),
                    MessageDuration.LONG,
                ).show()
            else with(
                FloatingMessage.create(
                    dataBinding.flMapViewContainer,
                    MessageType.HINT,
                    "",
                    getTranslatedString(R.string.locationSettingsHint),
                    MessageDuration.STICKY,
                ),
            ) {
                setAction(getTranslatedString(R.string.locationSettings)) { settingsLauncher.launch(settingsIntent) }
                show()
            }
        }
    }

    /**
     * Shows a hint naming the location permission group, with an action
     * that opens the application details settings.
     */
    private fun showPermissionRationale() {
        context?.packageManager?.let { packageManager: PackageManager ->
            val permGroupName = packageManager.getPermissionGroupInfo(Manifest.permission_group.LOCATION, PackageManager.GET_META_DATA)
                .loadLabel(packageManager).toString()
            // The label of the location permission group is wrapped in <br/> markup and a dash,
            // then passed as the argument of the permission message string.
            val messageBody = buildString {
                append("<br/>")
                append("<br/>")
                append("- ")
                append(permGroupName)
                append("<br/>")
            }

            with(viewModel.getTranslationUtils()) {
                with(
                    FloatingMessage.create(
                        dataBinding.flMapViewContainer,
                        MessageType.HINT,
                        getTranslatedString(R.string.permissionTitle),
                        getTranslatedString(R.string.permissionMessage, messageBody),
                        MessageDuration.STICKY,
                    ),
                ) {
                    setAction(getTranslatedString(R.string.permissionAction)) {
                        // Opens this app's details page in the system settings, where the
                        // permission can be granted after a denial.
                        Intent().also { intent ->
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // The package name comes from the hosting activity, which is null if
                            // the fragment is detached.
                            Uri.fromParts("package", activity?.packageName, null).let { uri ->
                                intent.data = uri
                                requireActivity().startActivity(intent)
                            }
                        }
                    }
                    show()
                }
            }
        }
    }

    /**
     * Creates the [StoreMapController] with a callback forwarding the map events.
     */
    private fun initMapView(bundle: Bundle?) =
        lifecycleScope.launch {
            // Uses the activity base context; if the fragment is detached, no controller is
            // created.
            activity?.baseContext?.let { context ->
                mapView = StoreMapController(
                    context,
                    bundle,
                    object : StoreMapCallback {
                        override fun onMapViewReady(mapView: View) {
                            // The controller supplies its own view, which is added to the map
                            // container.
                            dataBinding.flMapViewContainer.addView(mapView)
                        }

                        override fun onInitialLoad() {
                            // These collector jobs are added to observerJobs, so the next
                            // initialize cancels them too.
                            observeMarkersAndLoading()
                            viewModel.observeSearch()
                        }

                        override fun onMapLoaded() {
                            // The order matters: the sheet is half-expanded first so that the
                            // padding uses its measured height, then the initial location is
                            // requested and the my-location layer enabled.
                            collapseBottomSheet()
                            mapView?.setBottomPadding(measureSheetHeight(), 0.9f)
                            viewModel.handleNavigationRequest(LocationMode.Initial)
                            updateUserLocation()
                        }

                        override fun onMapSectionChanged(mapSection: MapSection) {
                            // Map section changes and marker taps are forwarded to the view model
                            // unchanged.
                            viewModel.updateMapSection(mapSection)
                        }

                        override fun onMarkerSelected(storeStockMarker: StoreStockMarker) {
                            viewModel.selectStoreMarker(storeStockMarker)
                        }
                    },
                )
            }
        }

    /**
     * Navigate to selected deep link destination.
     */
    override fun openDeepLink(destination: DeepLinkDestination) {
        navigateToDeepLink(destination)
    }

    /**
     * Rebuilds the user interface for the new device configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Throws if the fragment has no view.
        val fragmentContainer = view as ViewGroup
        with(fragmentContainer) {
            // Views are removed without a layout request; the new binding is inflated with the
            // container as parent but added only later.
            removeAllViewsInLayout()
            createBinding(this).also {
                dataBinding = it
                // A fresh NavHostFragment replaces the old one, so the nested graph restarts at
                // its start destination.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.navHostContainer,
                        NavHostFragment.create(R.navigation.mapNavGraph),
                    ).commit()
                // Runs before the root is added, so the behavior and click listeners exist when
                // the sheet first lays out.
                setupBottomSheetAndButtons()
                addView(it.root)
                // Posting defers the work until the new view is attached; initialize receives
                // null, so the new map controller gets no saved state.
                post {
                    initialize(null)
                    bindToolbar(this)
                    viewModel.observeStates()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dataBinding = createBinding(container)
        initialize(savedInstanceState)
        return dataBinding.root
    }

    override fun onPause() {
        // Cleared before super.onPause so the activity-scoped view model stops using this fragment
        // as soon as it pauses.
        mapViewModel.storeMapState = null
        super.onPause()
        navController.removeOnDestinationChangedListener(destinationListener)
    }

    override fun onResume() {
        super.onResume()
        mapViewModel.storeMapState = this
        navController.addOnDestinationChangedListener(destinationListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pass the region search result of the current back stack entry to the view model
        lifecycleScope.launchWhenCreated {
            // Each time the current back stack entry changes, its region_search_result is read and
            // passed on, as null when the entry stores no result.
            findNavController().currentBackStackEntryFlow.collect { entry ->
                // Get the result of the navigated back screen
                viewModel.setSearchResult(entry.savedStateHandle.get<SearchSuggestion>("region_search_result"))
            }
        }

        // Wires the sheet and buttons once the view exists; onConfigurationChanged repeats this
        // for the new binding.
        setupBottomSheetAndButtons()
        bindToolbar(view)
    }
}
