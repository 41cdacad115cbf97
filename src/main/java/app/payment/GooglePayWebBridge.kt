/*
 * Lets page JavaScript call Google Pay through the WebView. proxyCall records the page's response
 * function for each request type, starts the request, and results return to that function through
 * evaluateJavascript. Readiness results come from the task listener, while payment data comes back
 * through the activity, which has to pass its result to onActivityResult. Tracking events report
 * when the payment sheet opens and how it ended.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.cart3.GooglePayConfig
import app.logging.Logger
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

class GooglePayWebBridge(
    activity: Activity, private var webView: WebView, googlePayConfig: GooglePayConfig,
    private var onTrackEvent: (eventName: String, value: String) -> Unit,
) : GooglePayHelper(activity, googlePayConfig) {
    // JavaScript callback names by request type
    private val pendingCallbacks = HashMap<String, String>()

    private fun handleIsReadyToPay(isReadyToPayRequest: String) {
        IsReadyToPayRequest.fromJson(isReadyToPayRequest).let {
            paymentsClient.isReadyToPay(it).addOnCompleteListener(::onIsReadyToPayResult)
        }
    }

    /**
     * Any exception, including a failed cast, is logged and returned to the page as a
     * DEVELOPER_ERROR status carrying the exception message.
     */
    private fun onIsReadyToPayResult(readyTask: Task<*>) {
        try {
            val result = readyTask.getResult(ApiException::class.java) as Boolean
            sendResultToJs("isReadyToPay", JSONObject().put("result", result).toString())
        } catch (error: Exception) {
            Logger.error(error)
            sendResultToJs(
                "isReadyToPay", errorStatusJson("DEVELOPER_ERROR", error.message)
            )
        }
    }

    private fun handleLoadPaymentData(paymentDataRequest: String) {
        PaymentDataRequest.fromJson(paymentDataRequest).let {
            onTrackEvent("google_pay_selected", "")
            // resolveTask shows the payment sheet and delivers its outcome to the activity's
            // result callback under request code 200.
            AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(it), activity, 200)
        }
    }

    private fun sendResultToJs(type: String, value: String) {
        // Does nothing when the page never registered a callback for this type; the value is
        // inserted unescaped as the call argument, so it has to be a JSON literal.
        pendingCallbacks[type.lowercase(Locale.ROOT)]?.let {
            webView.evaluateJavascript("javascript:$it($value);", null)
        }
    }

    @JavascriptInterface
    fun proxyCall(type: String, request: String, responseMethod: String) {
        pendingCallbacks[type.lowercase(Locale.ROOT)] = responseMethod
        when (type.lowercase(Locale.getDefault())) {
            "isreadytopay" -> handleIsReadyToPay(request)
            "loadpaymentdata" -> handleLoadPaymentData(request)
        }
    }

    fun onActivityResult(resultCode: Int, data: Intent?) {
        // Stays "error" when the intent, its PaymentData or its status is missing, or when the
        // result code is none of the three handled; the page then gets no callback, but the
        // tracking event is still sent.
        var result = "error"
        when (resultCode) {
            Activity.RESULT_OK -> data?.let { intent ->
                PaymentData.getFromIntent(intent)?.let {
                    sendResultToJs("loadPaymentData", it.toJson())
                    result = "success"
                }
            }

            Activity.RESULT_CANCELED -> {
                result = "canceled"
                sendResultToJs("loadPaymentData", errorStatusJson("CANCELED", "Request cancelled"))
            }

            AutoResolveHelper.RESULT_ERROR -> AutoResolveHelper.getStatusFromIntent(data)?.let {
                result = it.statusMessage ?: result
                sendResultToJs(
                    "loadPaymentData", errorStatusJson("DEVELOPER_ERROR", it.statusMessage)
                )
            }
        }
        onTrackEvent("google_pay_response", result)
    }
}
