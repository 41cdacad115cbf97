/*
 * Turns bundle-widget actions into cart additions, navigation events and analytics calls.
 * addErpsToCart and openProductDetail resolve erp codes to SlimProduct values through the
 * repository on the injected dispatcher, using the configured country and language codes. They
 * then post one-shot Event2 values to LiveData that the UI observes, using postValue because they
 * run off the main thread. A successful cart add triggers the bundle analytics in
 * addProductsToCart. trackEvent routes web-reported events either to typed list tracking or, for
 * any other name, to a flat Firebase bundle built by toBundle.
 */
package productbundle

import app.logging.Logger
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.analytics2.toBundle
import app.analytics2.toProduct
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.cart2.CartController
import app.config.ConfigManager
import app.device.getProductPath
import app.device.toAnalyticsBundle
import app.device.toAnalyticsProduct
import app.firebase.AnalyticsTracker
import app.product.repository.ProductUrlRepository
import appsupport.Event2
import appsupport.JsonParser
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDialogDeepLink
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.recommendation.repository.model.ItemList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ProductBundleViewModel(
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val cartRepository: CartController,
    private val productBundleRepository: ProductUrlRepository,
    private val configRepository: ConfigManager,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * Holds navigation targets wrapped in Event2 so each destination is consumed once; both
     * openProductDetail and openWebView post here.
     */
    private val _deepLinkDestinations = MutableLiveData<Event2<DeepLinkDestination>>()
    val deepLinkDestinations: LiveData<Event2<DeepLinkDestination>>
        get() = _deepLinkDestinations

    /**
     * Carries a content-free signal, posted only from the cart's success callback after the whole
     * bundle is added.
     */
    private val _cartEvents = MutableLiveData<Event2<Any>>()
    val cartEvents: LiveData<Event2<Any>>
        get() = _cartEvents

    /**
     * Resolves every erp in list order, one repository call each, and remembers the productId of
     * the entry equal to headErp. The returned Job lets the caller wait for or cancel the work.
     */
    fun addErpsToCart(headErp: String, erps: List<String>):Job {
        return viewModelScope.launch(coroutineDispatcher) {
            var headProductId = 0L
            val products = erps.map { erp ->
                productBundleRepository.getSlimProduct(erp,
                    configRepository.getConfig(Preference.CountryCode()),
                    configRepository.getConfig(Preference.LanguageCode())
                ).also {
                    if (erp == headErp) {
                        headProductId = it.productId
                    }
                }
            }
            // An empty erps list means nothing to add, so neither the cart nor analytics is
            // touched.
            if (products.isEmpty()) {
                return@launch
            }

            // If headErp was not among erps, headProductId is still 0, so it is fetched
            // separately; it is used only as the analytics label.
            if (headProductId <= 0.0f) {
                headProductId = productBundleRepository.getSlimProduct(
                    headErp, configRepository.getConfig(Preference.CountryCode()),
                    configRepository.getConfig(Preference.LanguageCode())
                ).productId
            }

            // On success the observer is signalled first and analytics runs second; the error and
            // finish callbacks do nothing, so a failed add posts no event.
            cartRepository.addAllToShoppingCart(products, onSuccess = {
                _cartEvents.postValue(Event2(Any()))
                addProductsToCart(headProductId, products)
            }, onError = { }, onFinish = { })
        }
    }

    /**
     * Sends one bundle-level event labelled with the head product id, then one cart event per
     * product to each tracker, so 3 products produce 4 Google calls and 3 Firebase calls.
     */
    private fun addProductsToCart(headProductId: Long, products: List<SlimProduct>) {
        googleAnalyticsUtils.trackEvent(category = "product_bundle", action = "add_to_cart", label = headProductId.toString())
        products.forEach { product ->
            googleAnalyticsUtils.trackCartEvent(
                product = product.toAnalyticsProduct(),
                action = "add",
                productActionList = "reco_pdp_bundles"
            )
            firebaseUtils.trackProductList("add_to_cart", "reco_pdp_bundles", listOf(product.toAnalyticsBundle()))
        }
    }

    /**
     * Looks up the product so the deep link carries its id and name, posts the navigation, then
     * records the click with the same id.
     */
    fun openProductDetail(erp: String): Job {
        return viewModelScope.launch(coroutineDispatcher) {
            val product = productBundleRepository.getSlimProduct(erp,
                configRepository.getConfig(Preference.CountryCode()),
                configRepository.getConfig(Preference.LanguageCode())
            )
            val productDetailDeepLink = ProductDetailDeepLink(
                id = product.productId,
                title = product.productName,
            )
            _deepLinkDestinations.postValue(Event2(productDetailDeepLink))
            trackProductClick(product.productId)

        }
    }

    private fun trackProductClick(productId: Long) {
        googleAnalyticsUtils.trackEvent(category = "product_bundle", action = "click", label = productId.toString())
    }

    /**
     * Runs on the caller's thread but still uses postValue, so observers receive the destination
     * on the main thread.
     */
    fun openWebView(url: String) {
        val webViewDialogDeepLink =
            WebViewDialogDeepLink(" ", url = url)
        _deepLinkDestinations.postValue(Event2(webViewDialogDeepLink))
    }

    /**
     * Returns whatever buildProductUrl produces for this erp, unchanged.
     */
    fun getProductNameForErp(erp: String) : String {
        return productBundleRepository.buildProductUrl(erp)
    }

    /**
     * Dispatches on the event name: the two list events parse detail as ItemList JSON and report
     * its items, while any other name is forwarded as flat key/value parameters.
     */
    fun trackEvent(targetProduct: SlimProduct, event: String, detail: String) {
        when (event) {
            "view_item_list" -> {
                val itemList = JsonParser.fromJson<ItemList?>(detail, ItemList::class.java)
                // A null parse result means this event is not tracked at all.
                itemList?.let {
                    val productPath = targetProduct.getProductPath()
                    val products = it.items.map { reholderItem ->
                        reholderItem.toProduct()
                    }
                    googleAnalyticsUtils.trackEnhancedScreen(productPath, products, "reco_pdp_bundles")

                    val bundles = it.items.map { reholderItem ->
                        reholderItem.toBundle()
                    }
                    firebaseUtils.trackProductList("view_item_list", "reco_pdp_bundles", bundles)
                }
            }
            "select_item" -> {
                val itemList = JsonParser.fromJson<ItemList?>(detail, ItemList::class.java)
                itemList?.let {
                    // The Google click needs a first item, so an empty list returns from the whole
                    // function and the Firebase call is skipped too.
                    if(it.items.isEmpty()) {
                        return
                    }
                    googleAnalyticsUtils.trackProductListClick("reco_pdp_bundles", it.items[0].toProduct(), customDimensions = CustomDimensions(productName = targetProduct.productName))

                    val bundles = it.items.map { reholderItem ->
                        reholderItem.toBundle()
                    }
                    firebaseUtils.trackProductList("select_item", "reco_pdp_bundles", bundles)
                }
            }
            else -> {
                // For example, event "share" with detail {"a":1} sends one parameter, a = "1".
                firebaseUtils.trackEvent(event, toBundle(detail))
            }
        }
    }

    /**
     * Flattens the top-level JSON object into string parameters, cutting keys to 40 and values to
     * 100 characters; nested objects and arrays become their JSON text. Empty detail yields an
     * empty Bundle, and malformed detail is logged and yields whatever was added before the
     * failure.
     */
    private fun toBundle(detail: String): Bundle {
        val bundle = Bundle()
        if (detail.isNotEmpty()) {
            try {
                val jsonObj = JSONObject(detail)
                val jsonObjectKeys = jsonObj.keys()
                jsonObjectKeys.forEach { key ->
                    val value = jsonObj.get(key).toString()
                    // Because of truncation, two keys sharing their first 40 characters map to the
                    // same parameter, and the later one overwrites the earlier.
                    bundle.putString(key.take(40), value.take(100))
                }
            } catch (e: JSONException) {
                Logger.LoggerInstance.logException(e)
            }
        }
        return bundle
    }
}
