/*
 * Sets up a WebView to show a product bundle page and passes events from that page to
 * ProductBundleViewModel. The init block turns on JavaScript and DOM storage and registers two
 * bridge objects under fixed names. After each page finishes loading, installEventListeners
 * injects a script that turns DOM custom events into JSON strings and passes them to ProductBridge
 * methods. Those methods parse the fields they need and call the view-model lambdas.
 * AnalyticsInterface passes logEvent calls straight on to trackEvent, and shouldOverrideUrlLoading
 * blocks every navigation request.
 */
package app.productbundle

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.helpers.applyDarkMode
import com.velvevex.mobile.model.local.SlimProduct
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import productbundle.ProductBundleViewModel
import logging.Logger

@SuppressLint("SetJavaScriptEnabled")
internal class ProductBundleWebView(
    private val vmProductBundle: ProductBundleViewModel,
    private val webView: WebView,
    private val targetProduct: SlimProduct,
) {

    init {
        // Disable vibrate on touch
        webView.isHapticFeedbackEnabled = false

        webView.applyDarkMode(true)
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // Each lambda hands parsed values to the view model, and null entries in the bundle list
        // are dropped before addErpsToCart.
        val myProductBridge = ProductBridge(
            onClickAddToCart = { headProductErp, bundleProductErps ->
                vmProductBundle.addErpsToCart(headProductErp, bundleProductErps.filterNotNull())
            },
            onClickProduct = { productErp ->
                vmProductBundle.openProductDetail(productErp)
            },
            onClickLink = { dynamicUrl ->
                vmProductBundle.openWebView(dynamicUrl)
            },
        )
        // This name must match the ProductBundleBridge identifier that the injected script calls.
        webView.addJavascriptInterface(myProductBridge, "ProductBundleBridge")

        // The event type and parameters are passed on unchanged, and targetProduct is attached to
        // every tracked event.
        val analyticsInterface = AnalyticsInterface { eventType, param ->
            vmProductBundle.trackEvent(targetProduct, eventType, param)
        }
        webView.addJavascriptInterface(analyticsInterface, "AnalyticsWebInterface")

        webView.webViewClient = object : WebViewClient() {
            // Listeners are added again after every finished load, because each new document
            // starts without them.
            override fun onPageFinished(view: WebView?, url: String?) {
                installEventListeners(webView)
                super.onPageFinished(view, url)
            }

            // Returning true stops the WebView from navigating for any request, so link taps reach
            // the view model only through onLink.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return true
            }
        }
    }

    fun loadProduct(erp: String) {
        // The string returned by getProductNameForErp is used directly as the URL to load.
        webView.loadUrl(vmProductBundle.getProductNameForErp(erp))
    }

    private fun installEventListeners(webView: WebView) {
        // Each listener serialises event.detail with JSON.stringify, so the bridge methods receive
        // a JSON object string; both tap-delivery and tap-eec are routed to onLink.
        val js = """
            // Add2Cart
            document.addEventListener('cart-quantity-changed', function(event) {
                 ProductBundleBridge.onAddToCart(JSON.stringify(event.detail));
            });
            // ProductCell
            document.addEventListener('tap-product', function(event) {
                 ProductBundleBridge.onProduct(JSON.stringify(event.detail));
            });
            // Delivery Link
            document.addEventListener('tap-delivery', function(event) {
                 ProductBundleBridge.onLink(JSON.stringify(event.detail));
            });
            // Energy Classes
            document.addEventListener('tap-eec', function(event) {
                 ProductBundleBridge.onLink(JSON.stringify(event.detail));
            });
            """.trimIndent()

        // The evaluation result goes to handleResult, which does nothing with it.
        webView.evaluateJavascript(js) { result -> handleResult(result) }
    }

    private fun handleResult(result: String) = Unit

    private class ProductBridge(
        private val onClickAddToCart: (String, List<String?>) -> Unit,
        private val onClickProduct: (String) -> Unit,
        private val onClickLink: (String) -> Unit,
    ) {

        /**
         * Returns the field as text, or "" when data is not valid JSON or lacks the field, because
         * JSONObject.get throws JSONException in both cases; for example, {"target":"x"} with
         * "target" gives "x".
         */
        private fun extractField(data: String, fieldName: String): String {
            return try {
                val json = JSONObject(data)
                json[fieldName].toString()
            } catch (e: JSONException) {
                Logger.e(e, "Error while working with JsonObject")
                ""
            }
        }

        /**
         * Android calls JavascriptInterface methods on a WebView background thread, not on the
         * main thread.
         */
        @Throws(JSONException::class)
        @JavascriptInterface
        fun onAddToCart(data: String) {

            // Returns without a callback when data is not JSON, has no erpNumbers key, or holds
            // something other than an array there.
            val erpNumbersArray: JSONArray = try {
                val json = JSONObject(data)
                json["erpNumbers"] as? JSONArray ?: return
            } catch (e: JSONException) {
                Logger.e(e, "Error while working with JsonObject")
                return
            }

            val erpNumbers = mutableListOf<String?>()
            for (index in 0 until erpNumbersArray.length()) {
                // Every element is converted with toString, so [123,"45"] becomes "123" and "45".
                erpNumbers.add(erpNumbersArray[index].toString())
            }

            // The head product number is read by parsing data a second time, and a missing or
            // empty erpNumber ends the call before the callback.
            val headProductErp = extractField(data, "erpNumber").takeIf { it != "" } ?: return

            onClickAddToCart(headProductErp, erpNumbers)
        }

        @JavascriptInterface
        fun onLink(data: String) {
            // A missing or unparsable target gives "", so onClickLink is not called.
            val url = extractField(data, "target")
            if (url == "") return
            onClickLink(url)
        }

        @JavascriptInterface
        fun onProduct(data: String) {
            // A missing erpNumber gives "", so no product is opened.
            val productErp = extractField(data, "erpNumber")
            if (productErp == "") return
            onClickProduct(productErp)
        }
    }

    private class AnalyticsInterface(
        private val onLogEvent: (String, String) -> Unit,
    ) {

        @JavascriptInterface
        fun logEvent(eventType: String, parameters: String) {
            // Page script reaches this method as AnalyticsWebInterface.logEvent.
            onLogEvent(eventType, parameters)
        }
    }
}
