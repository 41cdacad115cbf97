package mapitem

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws each store with the marker icon of its stock state and hides the stores the filter hides.
 * From street level on, stores are no longer grouped.
 */
class StoreMarkerClusterRenderer(
    context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<StoreStockClusterItem>
) : DefaultClusterRenderer<StoreStockClusterItem>(context, googleMap, clusterManager) {

    private var zoom = 0f

    fun setZoom(zoomLevel: Float) {
        zoom = zoomLevel
    }

    override fun onBeforeClusterItemRendered(item: StoreStockClusterItem, markerOptions: MarkerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromResource(item.marker.markerResource))
            .visible(item.marker.isVisible)
    }

    override fun shouldRenderAsCluster(cluster: Cluster<StoreStockClusterItem>): Boolean =
        zoom < MAX_CLUSTER_ZOOM && super.shouldRenderAsCluster(cluster)

    private companion object {
        const val MAX_CLUSTER_ZOOM = 15f
    }
}
