/*
 * Measures how far a store is from the device's last known position and maps a store's flags to
 * display features. distanceToStore calls findLastKnownLocation, which keeps the most accurate
 * cached fix among enabled providers. It then measures with Location.distanceBetween and formats
 * the result to two decimals. With no location permission or no fix, an empty DistanceStoreToUser
 * comes back.
 */
package app.storedetails

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.store.DistanceStoreToUser
import app.store.MapLocationState
import app.store.StoreDetailCharacteristics
import com.velvevex.mobile.model.remote.Store
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation
import java.math.BigDecimal
import java.math.RoundingMode

class StoreLocationHelper(
    private val context: Context,
    private val locationManager: LocationManager
) {

    private fun toMiles(kms: Double): Double {
        // 10 km gives 6.21371 miles.
        return (kms * 0.621371)
    }

    private fun findLastKnownLocation(): MapLocationState {

        // True only when both fine and coarse permissions are denied; either one granted allows
        // the lookup.
        val isLocationProviderEnabled =
            (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                    )

        if (isLocationProviderEnabled) {
            return MapLocationState.Hidden
        } else {
            // Only enabled providers are listed, and those with no cached fix are skipped.
            val providers: List<String> = locationManager.getProviders(true)
            var last = ArrayList<Location>()
            for (provider in providers) {
                val providerLocation = locationManager.getLastKnownLocation(provider)
                if (providerLocation != null) {
                    last.add(providerLocation)
                }
            }
            var bestLocation: Location? = null
            for (t in last) {
                // A smaller accuracy value is a tighter radius in metres, so it wins; on a tie the
                // earlier provider stays.
                if (bestLocation == null || t.accuracy < bestLocation.accuracy) {
                    bestLocation = t
                }
            }

            return if (bestLocation == null) {
                // Idle means permission is present but no provider had a fix.
                MapLocationState.Idle
            } else {
                return MapLocationState.UserLocation(
                    geoLocation = GeoLocation(bestLocation.latitude, bestLocation.longitude)
                )
            }
        }
    }

    fun distanceToStore(
        storeLatitude: Double,
        storeLongitude: Double,
        showMiles: Boolean
    ): DistanceStoreToUser {

        return when (val mapLocation = findLastKnownLocation()) {
            is MapLocationState.UserLocation -> {
                val results = FloatArray(1)
                Location.distanceBetween(
                    storeLatitude,
                    storeLongitude,
                    mapLocation.geoLocation.latitude,
                    mapLocation.geoLocation.longitude,
                    results
                )
                // distanceBetween writes metres into results[0]; dividing by 1000 gives
                // kilometres, e.g. 2500 m becomes 2.5, labelled "2.50 km".
                val distanceInMetres = (results[0] / 1000).toDouble()
                // The number stays in kilometres even with showMiles; only the label converts,
                // e.g. 2.5 km becomes "1.55 miles".
                DistanceStoreToUser(
                    distanceInMetres,
                    if (showMiles)
                        "${
                            BigDecimal(toMiles(distanceInMetres)).setScale(
                                2,
                                RoundingMode.HALF_UP
                            )
                        } miles"
                    else "${BigDecimal(distanceInMetres).setScale(2, RoundingMode.HALF_UP)} km"
                )
            }

            else -> {
                DistanceStoreToUser()
            }
        }
    }

    fun toStoreFeatures(store: Store): StoreDetailCharacteristics {
        // A few features take differently named store fields, such as hasNonFood from
        // hasNoFoodPromo; the rest copy the matching flag.
        return StoreDetailCharacteristics(
            hasBakeShop = store.hasBakeshop,
            hasHotDrinks = store.hasHotDrinks,
            hasNonFood = store.hasNoFoodPromo,
            hasLoyaltyProgram = store.lidlPlus,
            hasDisabledParking = store.hasDisabledParking,
            hasParking = store.hasParking,
            hasPackingStation = store.hasPackingStation,
            taxFreeShoppingIsPossible = store.taxFreeShoppingIsPossible,
            hasECharger = store.hasECharger,
            hasClickAndCollect = store.hasClickAndCollect,
            hasHotToGo = store.hasHotToGo,
            hasShopAndGo = store.hasShopAndGo,
            hasRoastedChicken = store.hasRoastedChicken,
            hasOrangeJuice = store.hasOrangeJuice

        )
    }


}
