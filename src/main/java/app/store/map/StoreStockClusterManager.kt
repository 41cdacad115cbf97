/*
 * Extends the maps-utils ClusterManager to group store stock markers. At construction it wires
 * item and cluster click listeners and a StoreMarkerClusterRenderer, then registers itself as the
 * map's marker click listener. A tap on a single item reports its marker to the platform callback,
 * and a tap on a cluster zooms to fit that cluster's items. renderMarkers replaces all items,
 * picks a view-based or distance-based algorithm from the screen size, and reclusters.
 * onZoomChanged forwards the zoom to the renderer.
 */
package app.store.map

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import mapitem.StoreMarkerClusterRenderer
import mapitem.StoreStockClusterItem
import app.product.model2.StoreStockMarker

@SuppressLint("PotentialBehaviorOverride")
class StoreStockClusterManager(
    private val context: Context,
    private val googleMap: GoogleMap,
    private val platformCallback: StoreMapCallback
) : ClusterManager<StoreStockClusterItem>(context, googleMap) {

    init {
        setOnClusterItemClickListener(::onClusterItemClick)
        setOnClusterClickListener(::onClusterClick)
        setRenderer(StoreMarkerClusterRenderer(context, googleMap, this))
        // Marker taps reach the cluster manager only through this registration, which replaces any
        // marker click listener set earlier on the map.
        googleMap.setOnMarkerClickListener(this)
    }

    private fun onClusterItemClick(storeStockClusterItem: StoreStockClusterItem): Boolean {
        storeStockClusterItem.marker.let {
            platformCallback.onMarkerSelected(it)
        }
        // Returning true consumes the tap, so the map's default marker handling does not run.
        return true
    }

    private fun onClusterClick(cluster: Cluster<StoreStockClusterItem>): Boolean {
        val builder = LatLngBounds.Builder()
        for (item in cluster.items) builder.include(item.position)
        // The bounds cover every item in the cluster, with 20px of padding.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20))
        return true
    }

    /**
     * Returns height first, then width. On API 30 and up the system bar insets are subtracted,
     * e.g. bounds 1080x2400 with 80 top and 120 bottom give (2200, 1080).
     */
    fun getScreenSize(context: Context): Pair<Int, Int> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics: WindowMetrics = windowManager.currentWindowMetrics
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            val width = metrics.bounds.width() - insets.left - insets.right
            val height = metrics.bounds.height() - insets.top - insets.bottom

            height to width
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            // Older APIs use the display size as is, with no inset subtraction.
            display.height to display.width
        }
    }

    /*
     * Passes the new zoom level to the renderer.
     * */
    fun onZoomChanged(zoomLevel: Float) {
        // Throws ClassCastException if the renderer is anything other than a
        // StoreMarkerClusterRenderer.
        renderer.run { (this as StoreMarkerClusterRenderer).setZoom(zoomLevel) }
    }

    /*
     * Renders cluster of marker on the map.
     * */
    fun renderMarkers(markers: List<StoreStockMarker>) {
        // Removes previous items so the new list fully replaces what is shown.
        clearItems()
        getScreenSize(context).let {
            // screen based algorithm when the screen size is known
            setAlgorithm(
                if (it.first > 0 && it.second > 0) {
                    // The view-based algorithm takes width then height, hence second then first
                    // from the (height, width) pair.
                    NonHierarchicalViewBasedAlgorithm<StoreStockClusterItem>(it.second, it.first)
                } else {
                    // Used when either dimension comes back zero or negative.
                    NonHierarchicalDistanceBasedAlgorithm<StoreStockClusterItem>()
                }
            )
        }
        // An empty list adds nothing, but clearItems() and cluster() still run.
        markers.forEach {
            addItem(StoreStockClusterItem(it))
        }
        // Clustering runs once, after all items are added.
        cluster()
    }
}
