package mapper

import android.location.Location
import app.model.store.ListItemModel
import app.model.store.StoreModel
import com.velvevex.mobile.model.remote.Store
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The store with its distance in kilometres from the given latitude and longitude, if any.
 */
fun Store.toStoreModel(currentLatLng: Pair<Double, Double>?): StoreModel =
    StoreModel(
        store = this,
        distance = currentLatLng?.let { (latitude, longitude) ->
            val results = FloatArray(1)
            Location.distanceBetween(latitude, longitude, y / 100000.0, x / 100000.0, results)
            results[0] / 1000.0
        }
    )

fun StoreModel.toStore(): Store = store

/**
 * The list row of the store; the distance is shown in miles where the country uses them.
 */
fun StoreModel.toListItem(showMiles: Boolean): ListItemModel.ListStoreModel =
    ListItemModel.ListStoreModel(
        address = "${store.street} ${store.housenumber}".trim(),
        zipCode = store.zipcode,
        city = "${store.city} ${store.citydistrict}".trim(),
        distance = distance?.let {
            if (showMiles) "${BigDecimal(it * 0.621371).setScale(2, RoundingMode.HALF_UP)} miles"
            else "${BigDecimal(it).setScale(2, RoundingMode.HALF_UP)} km"
        } ?: "",
        storeId = storeId,
        x = posX,
        y = posY
    )
