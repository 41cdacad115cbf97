/*
 * Turns the map's current camera and visible region into a MapSection, which the extension
 * function exposes on GoogleMap.
 */
package app.store.map

import com.google.android.gms.maps.GoogleMap
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation
import app.store.MapSection
import kotlin.math.abs

/**
 * Builds the [MapSection] for the visible area of the [GoogleMap]
 * */
fun GoogleMap.getMapSection() = buildMapSection(map = this)

private fun buildMapSection(map: GoogleMap): MapSection {
    val geoLocation = GeoLocation(
        latitude = map.cameraPosition.target.latitude,
        longitude = map.cameraPosition.target.longitude
    )

    // Camera target latitude scaled by 100000, e.g. 52.1 becomes 5,210,000.
    val latitude = (map.cameraPosition.target.latitude).times(100000)
    // Longitude span of the visible region times 4.5, scaled by 100000; a 0.02-degree span gives
    // 9000, and abs keeps it positive whatever the corner order.
    val longitude = (abs(map.projection.visibleRegion.latLngBounds.southwest.longitude -
            map.projection.visibleRegion.latLngBounds.northeast.longitude) * 4.5) * 100000
    // Camera target longitude scaled by 100000; the next value is the visible latitude span times
    // 4.5 and 100000.
    val latitudeTop = (map.cameraPosition.target.longitude).times(100000)
    val longitudeRight =
        (abs(map.projection.visibleRegion.latLngBounds.northeast.latitude - map.projection.visibleRegion.latLngBounds.southwest.latitude) * 4.5) * 100000

    return MapSection(
        latitude,
        longitude,
        latitudeTop,
        longitudeRight,
        geoLocation,
        map.cameraPosition.zoom
    )
}
