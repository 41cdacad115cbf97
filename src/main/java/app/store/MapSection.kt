/*
 * Groups x and y start and delta values with a geo location and zoom level.
 */
package app.store

import com.velvevex.mobile.store.data.remote.map.model.GeoLocation

data class MapSection(
    val yStart: Double,
    val yDelta: Double,
    val xStart: Double,
    val xDelta: Double,
    val geoLocation: GeoLocation,
    val zoomLevel: Float
)
