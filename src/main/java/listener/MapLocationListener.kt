package listener

import android.location.LocationListener

/**
 * Receives the device's location updates for the store finder map.
 */
interface MapLocationListener : LocationListener
