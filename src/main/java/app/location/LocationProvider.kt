/*
 * Checks fine-location permission and provider state, and adds or removes one listener for
 * location updates through an optional LocationManager. When the manager is null, provider checks
 * report false and update calls do nothing.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import app.device.hasPermission

class LocationProvider(
    private val context: Context,
    private val locationManager: LocationManager?
) {
    fun hasFineLocationPermission(): Boolean {
        return context.hasPermission(LOCATION_PERMISSION)
    }

    /**
     * True when at least one listed provider is enabled; an empty list gives false.
     */
    fun hasEnabledProvider(
        listOfProviders: List<String> = listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER
        )
    ) = listOfProviders.any { locationManager?.isProviderEnabled(it) == true }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates(locationListener: LocationListener) {
        // Passing false to getProviders lists all providers, enabled or not, so updates are
        // requested from each of them.
        val availableProviders = locationManager?.getProviders(false) ?: emptyList()

        if (availableProviders.isNotEmpty() && context.checkCallingOrSelfPermission(
                LOCATION_PERMISSION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            for (name in availableProviders) {
                // A 0 ms interval and 0 m distance ask for every update a provider delivers.
                locationManager?.requestLocationUpdates(name, 0L, 0f, locationListener)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun stopLocationUpdates(locationListener: LocationListener) {
        locationManager?.removeUpdates(locationListener)
    }

    private companion object {
        const val LOCATION_PERMISSION = android.Manifest.permission.ACCESS_FINE_LOCATION
    }
}
