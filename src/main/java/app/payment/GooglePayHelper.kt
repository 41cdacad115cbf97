/*
 * Builds Google Pay API 2.0 JSON requests from a GooglePayConfig and sends them through the Wallet
 * PaymentsClient created in init. checkReadyToPay sends a readiness request listing only the plain
 * card method and answers through a callback. createPaymentDataRequest fills the shared
 * baseRequest with the tokenized card method, transaction, merchant and shipping data and turns it
 * into a PaymentDataRequest. GooglePayWebBridge extends this class and reuses paymentsClient,
 * activity and errorStatusJson.
 */
package app.payment

import android.app.Activity
import app.cart3.GooglePayConfig
import app.logging.Logger
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class GooglePayHelper(val activity: Activity, private val googlePayConfig: GooglePayConfig) {

    val paymentsClient: PaymentsClient
    /**
     * Created once and reused: createPaymentDataRequest puts its keys into this same object on
     * every call, each put replacing the value left by the previous request.
     */
    private val baseRequest: JSONObject
    private val merchantInfo: JSONObject

    init {
        paymentsClient = Wallet.getPaymentsClient(
            activity,
            Wallet.WalletOptions.Builder()
                // The test environment is used only for the "tc" and "rc" builds
                .setEnvironment(if ("store" in listOf("tc","rc")) {
                    WalletConstants.ENVIRONMENT_TEST
                } else {
                    WalletConstants.ENVIRONMENT_PRODUCTION
                })
                .build()
        )
        baseRequest = JSONObject().apply {
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
        }

        merchantInfo = JSONObject().put("merchantId", googlePayConfig.merchantId)
            .put("merchantName", googlePayConfig.merchantName)
    }

    /**
     * Card method with billing settings: the address format is fixed to FULL, while
     * billingAddressRequired from the config decides whether an address is returned at all.
     */
    private fun billingCardPaymentMethod(): JSONObject {
        val parameters = JSONObject().apply {
            put("allowedAuthMethods", JSONArray(googlePayConfig.allowedAuthMethods))
            put("allowedCardNetworks", JSONArray(googlePayConfig.allowedCardNetworks))

            // Whether a billing address is returned with payment credentials.
            put("billingAddressRequired", googlePayConfig.billingAddressRequired)
            val billingAddressParameters = JSONObject()
            billingAddressParameters.put("format", "FULL")
            put("billingAddressParameters", billingAddressParameters)
        }

        return JSONObject().apply {
            put("type", "CARD")
            put("parameters", parameters)
        }
    }

    /**
     * Extends the object from billingCardPaymentMethod in place with the gateway tokenization,
     * which only the payment data request carries.
     */
    private fun tokenizedCardPaymentMethod(): JSONObject =
        billingCardPaymentMethod().apply {
            put("tokenizationSpecification", tokenizationSpecification())
        }

    private fun tokenizationSpecification(): JSONObject {
        val params = mapOf(
            "gateway" to googlePayConfig.gateway,
            "gatewayMerchantId" to googlePayConfig.gatewayMerchantId
        )
        return JSONObject().apply {
            put("type", "PAYMENT_GATEWAY")
            put("parameters", JSONObject(params))
        }
    }

    /**
     * Holds only auth methods and card networks, with no billing or tokenization fields;
     * baseRequestJson uses it for the readiness check.
     */
    fun cardPaymentMethod(): JSONObject {
        val parameters = JSONObject().apply {
            put("allowedAuthMethods", JSONArray(googlePayConfig.allowedAuthMethods))
            put("allowedCardNetworks", JSONArray(googlePayConfig.allowedCardNetworks))
        }

        return JSONObject().apply {
            put("type", "CARD")
            put("parameters", parameters)
        }
    }

    /**
     * Builds a fresh object each time instead of using baseRequest, so the readiness request never
     * carries keys left by an earlier payment data request.
     */
    private fun baseRequestJson(): JSONObject {
        return JSONObject().apply {
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
            put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))
        }
    }

    private fun isReadyToPayRequestJson(): String {
        val jsonObject = baseRequestJson().apply {
            put("existingPaymentMethodRequired", googlePayConfig.existingPaymentMethodRequired)
        }
        return jsonObject.toString()
    }


    /**
     * The price string is stored as given; FINAL marks the total as not subject to change.
     */
    private fun transactionInfo(price: String): JSONObject = JSONObject().apply {
        put("totalPrice", price)
        put("totalPriceStatus", "FINAL")
        put("countryCode", googlePayConfig.countryCode)
        put("currencyCode", googlePayConfig.currencyCode)

    }

    private fun onReadyToPayResult(whenDone: (Boolean) -> Unit, readyTask: Task<*>) {
        try {
            // The task result is cast to Boolean; an ApiException from a failed task is logged and
            // reported to whenDone as false.
            whenDone(readyTask.getResult(ApiException::class.java) as Boolean)
        } catch (exception: ApiException) {
            Logger.error(exception)
            whenDone(false)
        }
    }

    fun createPaymentDataRequest(
        priceInCents: String, allowedCountryCodes: List<String>
    ): PaymentDataRequest? = try {
        // apply returns baseRequest itself, so the serialized request also holds apiVersion and
        // apiVersionMinor from init.
        baseRequest.apply {
            put("allowedPaymentMethods", JSONArray().put(tokenizedCardPaymentMethod()))
            put("transactionInfo", transactionInfo(priceInCents))
            put("merchantInfo", merchantInfo)
            // An optional shipping address requirement is a top-level property of the PaymentDataRequest
            // JSON object.
            put("shippingAddressParameters", JSONObject().apply {
                put("phoneNumberRequired", false)
                put("allowedCountryCodes", JSONArray(allowedCountryCodes))
            })

            put("shippingAddressRequired", googlePayConfig.shippingAddressRequired)
            put("emailRequired", true)
        }.let { PaymentDataRequest.fromJson(it.toString()) }
    } catch (exception: JSONException) {
        Logger.error(exception)
        null
    }

    /**
     * Produces statusCode and statusMessage fields; JSONObject.put with a null value removes the
     * key, so a null message leaves only statusCode.
     */
    fun errorStatusJson(code: String, message: String?): String = try {
        JSONObject().put("statusCode", code).put("statusMessage", message).toString()
    } catch (e: JSONException) {
        Logger.error(e)
        "{ \" statusCode \" : \" DEVELOPER_ERROR \" }"
    }


    /**
     * Asynchronous: whenDone runs later from the task's completion listener, getting false when
     * the check fails.
     */
    fun checkReadyToPay(whenDone: (Boolean) -> Unit) {
        isReadyToPayRequestJson().let {
            val request = IsReadyToPayRequest.fromJson(it)
            paymentsClient.isReadyToPay(request).addOnCompleteListener {
                onReadyToPayResult(whenDone, it)
            }
        }
    }
}
