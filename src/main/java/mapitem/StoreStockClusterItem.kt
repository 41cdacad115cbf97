package mapitem

import app.product.model2.StoreStockMarker
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * One store of the stock map as a clusterable map item, placed at the store's position.
 */
class StoreStockClusterItem(val marker: StoreStockMarker) : ClusterItem {
    override fun getPosition(): LatLng = LatLng(marker.store.latitude, marker.store.longitude)
    override fun getTitle(): String = marker.store.streetAndHouseNumber
    override fun getSnippet(): String = marker.stockValue
    override fun getZIndex(): Float? = null
}
