package extensions

import android.content.Context
import android.location.Location
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.model.store.StoreModel
import com.google.android.gms.maps.GoogleMap
import com.velvevex.mobile.model.remote.Store
import stores.StoreUtils

/** Hides the soft keyboard; true when it was shown. */
fun Fragment.hideKeyboard(): Boolean {
    val token = view?.windowToken ?: activity?.currentFocus?.windowToken ?: return false
    val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return inputMethodManager.hideSoftInputFromWindow(token, 0)
}

/** Whether the store is the given one (an empty store is none). */
fun StoreModel.isSameStore(store: Store?): Boolean =
    store != null && store.storeId.isNotEmpty() && store.storeId == storeId

/** Latitude and longitude of the store. */
fun StoreModel.toCoordinates(): Pair<Double, Double> = StoreUtils.getCoordinates(this)

/** The diagonal of the map's visible region, in kilometres. */
fun GoogleMap.visibleDistance(): Double {
    val bounds = projection.visibleRegion.latLngBounds
    val result = FloatArray(1)
    Location.distanceBetween(bounds.southwest.latitude, bounds.southwest.longitude, bounds.northeast.latitude, bounds.northeast.longitude, result)
    return result[0] / 1000.0
}
