package app.store

import com.velvevex.mobile.store.data.remote.map.model.GeoLocation

/**
 * What the map should currently be centered on.
 * Only ONE state is active at a time.
 */
sealed class MapLocationState {
    /**
     * These objects carry no location. Only the three data-class states hold a GeoLocation.
     */
    object Idle : MapLocationState()
    object Empty : MapLocationState()
    object Unknown : MapLocationState()
    object Hidden : MapLocationState()
    data class UserLocation(val geoLocation: GeoLocation) : MapLocationState()
    data class Location(val geoLocation: GeoLocation) : MapLocationState()
    data class StoreLocation(val geoLocation: GeoLocation) : MapLocationState()
}
