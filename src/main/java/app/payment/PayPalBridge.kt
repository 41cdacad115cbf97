package app.payment

import android.webkit.JavascriptInterface
import app.logging.Logger
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestDataWrapper
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.PayPalError
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class PayPalBridge(
    private val payPalButtonClicked: () -> Unit,
    private val payPalPaymentDetails: (paymentDetails: OneClickRequestData) -> Unit,
    private val payPalError: (paypalError: PayPalError) -> Unit
) {
    /**
     * Called from the PayPal page; the payment details are delivered only with the "sendPaypalDetails" message.
     * @param [message] event that has been sent from the PayPal side
     * @param [request] JSON data that has been sent with the event
     */
    @JavascriptInterface
    fun postMessage(message: String, request: String) {
        Logger.info("paymentHandler: message: $message")
        val json = Json { coerceInputValues = true }

        when (message) {
            "paypalButtonClicked" -> payPalButtonClicked.invoke()
            "sendPaypalDetails" -> json.decodeFromString<OneClickRequestDataWrapper>(request).paymentDetails.let { payPalPaymentDetails.invoke(it) }
            "sendErrorOrCancelDetails" -> json.decodeFromString<PayPalError>(request).let { payPalError.invoke(it) }
        }
    }
}
