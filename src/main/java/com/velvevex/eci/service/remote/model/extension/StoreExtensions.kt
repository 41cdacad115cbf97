/*
 * Extension functions turn a Store's fields into address text, map coordinates, a geo navigation
 * URI, a distance label and an Android Location, and compare it with the store selected through
 * CountryManager. toLatLng divides the scaled y and x by 100000, so a y of 5234567 gives latitude
 * 52.34567. The navigation, distance and location helpers all build on toLatLng.
 */
package com.velvevex.eci.service.remote.model.extension

import android.location.Location
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import com.velvevex.eci.service.local.CountryManager
import com.velvevex.mobile.model.remote.Store
import java.util.Calendar

fun Store.getAddressText(useBR: Boolean): String {
    // Trimming drops leading and trailing spaces and control characters, so an empty citydistrict
    // leaves no trailing space.
    return "$street $housenumber${if (useBR) "<br/>" else "\n"}$zipcode $city $citydistrict"
        .trim { it <= ' ' }
}

fun Store.getAddressTextForTracking(): String {
    return "$street, $zipcode $city"
}

fun Store.toNavigationScheme(): String {
    val location = toLatLng()
    // The address is URI-encoded, so its newline and spaces stay inside the q parameter.
    return "geo:${location.latitude},${location.longitude}?q=${Uri.encode(getAddressText(false))}"
}

fun Store.toLatLng(): LatLng {
    return LatLng(this.y / 100000.0, this.x / 100000.0)
}

fun Store.getDistanceToStoreString(showMiles: Boolean, lastLocation: LatLng?): String? {

    // Without a known position, no distance text is produced.
    if (lastLocation == null) {
        return null
    }

    val storeLocation = Location("target").apply {
        time = Calendar.getInstance().timeInMillis
        val storeLatLng = this@getDistanceToStoreString.toLatLng()
        this.latitude = storeLatLng.latitude
        this.longitude = storeLatLng.longitude
    }

    // Only distance[0] (metres) is read; the other slots receive bearings.
    val distance = FloatArray(3)
    Location.distanceBetween(
        storeLocation.latitude, storeLocation.longitude,
        lastLocation.latitude, lastLocation.longitude, distance
    )

    // distanceBetween writes metres into distance[0]. 1234 m gives "1.23" in kilometres here, with the separator
    // taken from the default locale.
    var text = String.format("%.2f", if (showMiles) distance[0] / 1609.344f else distance[0] / 1000)

    text += if (showMiles) " miles" else " km"
    return text
}

fun Store.storeToLocation(): Location {
    val storeLocation = Location("target")
    val location = toLatLng()
    storeLocation.latitude = location.latitude
    storeLocation.longitude = location.longitude
    return storeLocation
}

fun Store.equalsSelectedStore(countryManager: CountryManager):Boolean {
    val selectedStore = countryManager.selectedStore().current()
    val storeId = selectedStore?.storeId
    // A missing or empty selected id never matches, and ids compare ignoring case, so "ab1"
    // matches "AB1".
    return storeId != null && storeId.isNotEmpty() && storeId.equals(this.storeId, ignoreCase = true)
}
