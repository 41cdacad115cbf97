/*
 * Adapts Android location services to MapViewState: isLoading reports whether location is switched
 * on, isSelectionEnabled reports whether both location permissions are granted, and getSearchState
 * turns the best cached fix into a MapLocationState without requesting fresh updates.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.store.MapLocationState
import app.store2.MapViewState
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation

class DeviceLocationSource(
    private val context: Context,
    private val locationManager: LocationManager
) : MapViewState {

    /**
     * From API 28 LocationManager answers directly; older versions read the secure LOCATION_MODE
     * setting, which counts as off when absent.
     */
    override fun isLoading() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        locationManager.isLocationEnabled
    } else {
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * True only when fine and coarse permission are both granted; if either is missing the result
     * is false.
     */
    override fun isSelectionEnabled() = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * getLastKnownLocation needs a location permission, which isSelectionEnabled can confirm
     * before this is called.
     */
    @SuppressLint("MissingPermission")
    override fun getSearchState(): MapLocationState {
        // The most accurate last known location of all enabled providers
        val deviceLocation = locationManager.getProviders(true)
            .mapNotNull(locationManager::getLastKnownLocation)
            .minByOrNull { it.accuracy }

        // With no enabled provider or no cached fix on any of them, the state falls back to Idle.
        return if (deviceLocation != null) {
            MapLocationState.UserLocation(GeoLocation(deviceLocation.latitude, deviceLocation.longitude))
        } else {
            MapLocationState.Idle
        }
    }
}
