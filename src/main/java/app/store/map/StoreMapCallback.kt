package app.store.map

import android.view.View
import app.product.model2.StoreStockMarker
import app.store.MapSection

/**
 * A Platform callback (A listener to handle platform operation) for [StoreMapController] to inform update to callee
 */
interface StoreMapCallback {
    /**
     * Called on every camera idle.
     */
    fun onMapSectionChanged(mapSection: MapSection)
    fun onMarkerSelected(storeStockMarker: StoreStockMarker)
    /**
     * Called from the controller's constructor, before the map is ready.
     */
    fun onMapViewReady(mapView: View)
    fun onInitialLoad()
    /**
     * Called once the map is ready and markers can be shown.
     */
    fun onMapLoaded()
}
