package app.product2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.firebase.putPairs
import app.logging.Logger
import app.tracking.sanitizeUrlPath
import app.ui.helpers.containsLink
import app.ui.helpers.ifNotEmpty
import app.ui.helpers.isNotNullOrEmpty
import appsupport.Event
import com.velvevex.eci.service.viewstatemodel.WebViewModel
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isVoucherAppFunction
import com.velvevex.mobile.model.remote.Product
import kotlinx.coroutines.launch

class ProductDetailViewModel2 : ViewModel() {

    /**
     * Emits a web-view event only for a non-empty financing info URL; otherwise the click does
     * nothing.
     */
    inner class InstantFinancingClick(private val product: Product) : (View) -> Unit {
        override fun invoke(view: View) {
            if (product.instantFinancingInfoUrl.isNotNullOrEmpty()) {
                onlineShopDataPath.value = Event(
                    WebViewModel(
                        url = product.instantFinancingInfoUrl
                    )
                )
            }
        }
    }

    inner class MarketingMessageClick(private val product: Product) : (String) -> Unit {
        override fun invoke(targetUrl: String) {
            val containsLink = product.marketingMessage.htmlContent.containsLink()
            // If the marketing HTML holds a link, a click with no target URL is dropped; otherwise
            // an empty target may fall back to the product's URL.
            if ((containsLink && targetUrl.isNotNullOrEmpty()) || !containsLink) {
                // The product's own target URL wins over the clicked one.
                val resultTargetUrl = if (product.marketingMessage.targetUrl.isEmpty()) targetUrl else product.marketingMessage.targetUrl
                resultTargetUrl.ifNotEmpty {
                    analyticsManager.trackEvent("pdp_marketing_layer", "click", it)
                    analyticsTracker.trackEvent(
                        "pdp_marketing_layer",
                        Bundle().putPairs("target_url" to sanitizeUrlPath(it))
                    )
                    viewModelScope.launch {
                        // Only DeepLinkResolvingFailedException is caught and logged; any other
                        // exception propagates after the flag reset.
                        try {
                            // The flag is true only while the link is handled; finally resets it
                            // even when resolution throws.
                            isAnalyticsScreenSent.value = true

                            // Voucher app-function links skip the resolver and are emitted as the
                            // raw URL.
                            if (it.isVoucherAppFunction()) {
                                voucherDeepLinkEvent.value = Event(it)
                            } else {
                                val destination = deepLinkResolver.resolve(it, true)
                                deepLinkDestinationEvent.value = Event(destination)
                            }
                        } catch (exception: DeepLinkResolvingFailedException) {
                            analyticsTracker.recordException(exception)
                            Logger.d(exception)
                        } finally {
                            isAnalyticsScreenSent.value = false
                        }
                    }
                }
            }
        }
    }

    inner class DeepLinkOpenTask(private val url: String) {
        suspend operator fun invoke() {
            // Null or empty URLs return before the flag is touched.
            if (!url.isNotNullOrEmpty()) {
                return
            }

            try {
                isAnalyticsScreenSent.value = true

                if (url.isVoucherAppFunction()) {
                    voucherDeepLinkEvent.value = Event(url)
                } else {
                    val destination = deepLinkResolver.resolve(url, true)
                    deepLinkDestinationEvent.value = Event(destination)
                }
            } catch (exception: DeepLinkResolvingFailedException) {
                analyticsTracker.recordException(exception)
                Logger.d(exception)
            } finally {
                isAnalyticsScreenSent.value = false
            }
        }
    }
}
