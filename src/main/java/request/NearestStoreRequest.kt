package request

/**
 * The position, in degrees, whose nearest store is asked for.
 */
data class NearestStoreRequest(val latitude: Double, val longitude: Double)
