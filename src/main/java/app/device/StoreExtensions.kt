/*
 * Computes a store's distance from a location using its integer-scaled x/y fields, and formats its
 * street address.
 */
package app.device

import android.location.Location
import com.velvevex.mobile.model.remote.Store

/**
 * Returns -1 when no location is given; otherwise divides the Android distance result in metres by
 * 1000.
 */
fun Store.distanceKm(lastLocation: Pair<Double, Double>?): Float {
    return if (lastLocation != null) {
        val coords = coordinates
        val results = FloatArray(3) // meters
        Location.distanceBetween(coords.first, coords.second, lastLocation.first, lastLocation.second, results)
        results[0] / 1000 // convert to km
    } else {
        -1f
    }
}

val Store.fullAddress: String
    get() = String.format("%s %s", street, housenumber)

/**
 * y and x are divided by 100000, so a y of 5012345 gives a first value of 50.12345.
 */
val Store.coordinates: Pair<Double, Double>
    get() = Pair(first = (y.toDouble() / 100000), second = (x.toDouble() / 100000))
