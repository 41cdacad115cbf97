package app.lastseen2

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData

/**
 * Last seen product list with state
 *
 * @property title section title
 * @property isLoading data loading indicator
 * @property lastSeenProducts latest seen products
 */
data class LastSeenProductSliderModel(
    val title: String = "",
    val isLoading: ObservableBoolean = ObservableBoolean(true),
    val lastSeenProducts: MutableLiveData<List<LastSeenProductModel>> = MutableLiveData()
) {
    /**
     * This never touches isLoading, which starts true, so callers must clear it themselves once
     * products arrive.
     */
    fun setProducts(productsList: List<LastSeenProductModel>) {
        // update last seen list
        lastSeenProducts.postValue(productsList)
    }
}
