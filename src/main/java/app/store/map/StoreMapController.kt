/*
 * Creates a MapView straight away, hands it to the platform callback, and waits for the map to
 * arrive asynchronously in onMapReady. Until then googleMap and clusterManager are null, so
 * padding, camera, location and marker calls do nothing. onMapReady applies the dark style in
 * night mode and hides the location button. It then installs a camera-idle listener that
 * reclusters and reports the visible section on every idle, and fires onInitialLoad once. Finally
 * it creates the cluster manager and signals onMapLoaded.
 */
package app.store.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation
import mapstyle.MapStyleResources
import app.product.model2.StoreStockMarker

/**
 * Controller for handling Google Map. It contains cluster Manager as well to render the marker.
 * */
class StoreMapController(
    private val context: Context,
    private val mapViewBundle: Bundle?,
    private val platformCallback: StoreMapCallback
) : OnMapReadyCallback {

    private var googleMap: GoogleMap? = null
    /**
     * Set after the first camera-idle event, so onInitialLoad fires only once per controller.
     */
    private var initialLoadDone = false
    /**
     * Read once at construction, so a later orientation change is not seen by this controller.
     */
    private val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    private var clusterManager: StoreStockClusterManager? = null

    init {
        // The view is created and resumed here, before the map exists; the map itself arrives
        // later through onMapReady.
        MapView(context).apply {
            onCreate(mapViewBundle)
            getMapAsync(this@StoreMapController)
            onResume()
        }.also {
            platformCallback.onMapViewReady(it)
        }
    }

    /**
     * Bottom padding is half the height times offset, and zero in landscape; height 800 with
     * offset 0.5 gives 200px.
     */
    fun setBottomPadding(height: Int, offset: Float) {
        googleMap?.setPadding(
            0,
            0,
            0, if (isLandscape) 0 else ((height).times(0.5f) * offset).toInt()
        )
    }

    fun moveCamera(geoLocation: GeoLocation) {
        // Keeps the current zoom only when it is above 12.5, otherwise uses 12.5; zoom 15 stays
        // 15, while 10 or no map gives 12.5.
        val zoomLevel = with(googleMap?.cameraPosition?.zoom) {
            if (this != null && this > 12.5f) this else 12.5f
        }
        // The current bearing is kept, or 0 without a map, so only the target and zoom change.
        val cameraPosition = CameraPosition
            .Builder()
            .target(
                LatLng(
                    geoLocation.latitude,
                    geoLocation.longitude
                )
            )
            .bearing(googleMap?.cameraPosition?.bearing ?: 0f)
            .zoom(zoomLevel)
            .build()

        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    @SuppressLint("MissingPermission")
    fun setMyLocationEnabled(enabled: Boolean) {
        googleMap?.isMyLocationEnabled = enabled

    }

    fun showMarkers(markers: List<StoreStockMarker>) {
        clusterManager?.renderMarkers(markers)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // is in night mode ?
        val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context,
                    MapStyleResources.darkStyle
                )
            )
        }

        googleMap.uiSettings?.run {
            isMyLocationButtonEnabled = false
        }
        googleMap.setOnCameraIdleListener {
            // The renderer gets the new zoom before onCameraIdle runs.
            clusterManager?.onZoomChanged(googleMap.cameraPosition.zoom)
            // lets the cluster manager recluster for the new zoom and visible section
            clusterManager?.onCameraIdle()
            // notify the platform of the visible map section
            platformCallback.onMapSectionChanged(googleMap.getMapSection())
            if (!initialLoadDone) {
                this.platformCallback.onInitialLoad()
                initialLoadDone = true
            }
        }
        // Until this assignment, showMarkers has no effect, so markers sent earlier are not shown.
        clusterManager = StoreStockClusterManager(
            context = context,
            googleMap = googleMap,
            platformCallback = platformCallback
        )
        // Called last, when googleMap and clusterManager are both set, so calls made from this
        // callback take effect.
        platformCallback.onMapLoaded()
    }
}
