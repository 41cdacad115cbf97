/*
 * Turns a Brand into a UI model for display, using the translation formatter, and publishes it
 * through getUiState. It also hands the mapper a callback. When that callback runs, it logs the
 * brand to two analytics trackers and then emits the brand on getOpenBrandEvent. Both outputs stay
 * empty until showBrand is called.
 */
package app.brand

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.product.mapper.toBrandUiModel
import app.product.model.BrandLinkModel
import app.translation.TranslationFormatter
import appsupport.Event2
import appsupport.EventLiveData
import com.velvevex.mobile.model.remote.product.Brand

class BrandViewModel(
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker
) : ViewModel() {

    private val uiState = MutableLiveData<BrandLinkModel>()
    fun getUiState(): LiveData<BrandLinkModel> = uiState

    private val openBrandEvent = EventLiveData<Brand>()
    fun getOpenBrandEvent(): EventLiveData<Brand> = openBrandEvent

    fun showBrand(brand: Brand) {
        // The lambda does not run here; it reads brand.brandName only when invoked.
        uiState.value = brand.toBrandUiModel(translationUtils) {
            googleAnalyticsUtils.trackEvent("brand_link", "open", brand.brandName)
            firebaseUtils.trackEvent("brand_link", Bundle().putPairs("brand_name" to brand.brandName))
            // The brand is wrapped in Event2 after both tracking calls, so the tracking comes
            // before the event is emitted.
            openBrandEvent.value = Event2(brand)
        }
    }
}
