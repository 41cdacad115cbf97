/*
 * Keeps the ids of the user's store and the selected store, and picks each marker's icon from them
 * through StoreClusterItem.createIcon. Icons are set when a marker is first drawn and when the
 * library updates it. Changing either id also re-icons the markers already on the map.
 */
package mapcluster

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws each store with the marker of its state (my store, selected) and redraws the shown
 * stores when either changes.
 */
class StoreClusterRenderer(
    private val context: Context,
    googleMap: GoogleMap,
    private val clusterManager: ClusterManager<StoreClusterItem>
) : DefaultClusterRenderer<StoreClusterItem>(context, googleMap, clusterManager) {

    private var selectedStoreId = ""
    private var myStoreId = ""

    /**
     * The id is stored before updateIcons runs, so the redraw reads the new state.
     */
    fun setSelectedStoreId(storeId: String) {
        selectedStoreId = storeId
        updateIcons()
    }

    fun setMyStoreId(storeId: String) {
        myStoreId = storeId
        updateIcons()
    }

    /**
     * For example, with myStoreId "7" and selectedStoreId "7", item "7" gets the selected my-store
     * marker and item "8" gets the default one.
     */
    private fun iconOf(item: StoreClusterItem) =
        item.createIcon(context, item.storeId == myStoreId, item.storeId == selectedStoreId)

    /**
     * getMarker gives null for items without their own marker, so those items are skipped here and
     * get their icon through the callbacks below.
     */
    private fun updateIcons() {
        clusterManager.algorithm.items.forEach { item -> getMarker(item)?.setIcon(iconOf(item)) }
    }

    override fun onBeforeClusterItemRendered(item: StoreClusterItem, markerOptions: MarkerOptions) {
        markerOptions.icon(iconOf(item))
    }

    override fun onClusterItemUpdated(item: StoreClusterItem, marker: Marker) {
        marker.setIcon(iconOf(item))
    }
}
