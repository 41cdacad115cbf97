package mapcluster

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.velvevex.mobile.app.R

/**
 * One store of the store finder map, placed at its position and titled for its marker.
 */
class StoreClusterItem(
    val storeId: String,
    latitude: Double,
    longitude: Double,
    private val title: String
) : ClusterItem {
    private val position = LatLng(latitude, longitude)

    override fun getPosition(): LatLng = position
    override fun getTitle(): String = title
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null

    /** The marker of the store: my store and the selected store each have their own. */
    fun createIcon(context: Context, isMyStore: Boolean, isSelected: Boolean): BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(
            when {
                isMyStore && isSelected -> R.drawable.marker_store_my_store_selected
                isMyStore -> R.drawable.marker_store_my_store
                isSelected -> R.drawable.marker_store_selected
                else -> R.drawable.marker_store_default
            }
        )
}
