/*
 * Runs as a background WorkManager job that reports a finished order once the backend returns its
 * details for a cart id. doWork first skips carts the checkout repository already reports as
 * tracked, then loads the order details. Without an order id, it gives up after ten attempts or
 * enqueues a new copy of itself with a longer delay and a higher attempt count. With an id, it
 * sends purchase events to several tracking helpers, deletes a used voucher and notifies a
 * repository when a Firebase user id is set. It then submits the cart and order ids and stores a
 * successful-checkout flag. Cart id, attempt count, purchase counter and payment method pass
 * between runs only through the job's input data.
 */
package com.velvevex.mobile.shopping.cart.ui.utils

import timber.log.Timber
import android.content.Context
import android.os.Bundle
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.order.OrderDetails
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.ECommerceParams
import app.abtest.Preference as ConfigKey
import checkout.bundle.CheckoutTrackingBundle
import checkout.bundle.OrderTrackingRepositoryBundle
import app.firebase.BundleUtils
import cartmapper.CartItemMapper
import app.ui.helpers.StringUtils
import java.util.concurrent.TimeUnit

class OrderTrackingWorkManager(
    private val repositoryBundle: OrderTrackingRepositoryBundle,
    private val trackingBundle: CheckoutTrackingBundle,
    private val cartModelFactory: CartItemMapper,
    private val appContext: Context,
    workerParam: WorkerParameters
) : CoroutineWorker(appContext, workerParam) {

    /**
     * These input keys must match the ones written in scheduleRetry; a missing string reads as
     * empty.
     */
    private val paymentMethod: String
        get() = inputData.getString("payment_method") ?: ""

    private val purchaseCounter: Int
        get() = inputData.getInt("purchase_counter", 0)

    private val cartId: String
        get() = inputData.getString("cart_id") ?: ""

    /**
     * Defaults to 1 when the key is absent, so a first run started without it counts as attempt
     * one.
     */
    private val attempts: Int
        get() = inputData.getInt("attempts", 1)

    /**
     * Delay in seconds before the next run: attempt 1 waits 4 s and attempt 9 waits 20 s.
     */
    private val retryDelay: Long
        get() = (attempts + 1) * 2L

    private fun hasOrderId(orderDetails: OrderDetails) =
        StringUtils.isNotNullOrEmpty(orderDetails.id)

    /**
     * Starting from 1, runs 1 through 9 reschedule themselves and the tenth run stops.
     */
    private fun hasReachedMaxAttempts() =
        attempts >= 10

    private suspend fun submitOrder(orderDetails: OrderDetails) {
        repositoryBundle.checkoutRepository.trackOrder(cartId, orderDetails.id)
    }

    private suspend fun isAlreadyTracked(cartId: String) =
        repositoryBundle.checkoutRepository.isOrderTracked(cartId)

    private fun scheduleRetry() {
        val request = OneTimeWorkRequest.Builder(OrderTrackingWorkManager::class.java)
            .setInitialDelay(retryDelay, TimeUnit.SECONDS)
            .setInputData(
                Data.Builder()
                    .putInt("attempts", attempts + 1)
                    .putString("cart_id", cartId)
                    .putInt("purchase_counter", purchaseCounter)
                    .putString("payment_method", paymentMethod)
                    .build()
            )
            .build()
        // Cancels any work that carries this tag before the retry is enqueued.
        WorkManager.getInstance(appContext).cancelAllWorkByTag("OrderTrackingWorkManagerTag")
        WorkManager.getInstance(appContext).enqueue(request)
    }

    private fun trackPurchase(details: OrderDetails) {
        repositoryBundle.salesforceRepository.trackPurchase(purchaseCounter, details.grossTotal)
        sendPurchaseEvent(details)
        trackProducts(details)
        // The Google Analytics success event fires only when a payment method was passed in.
        StringUtils.ifNotEmpty(paymentMethod) { trackPaymentSuccess(details, it) }
        if (StringUtils.isNotNullOrEmpty(details.couponCode)) {
            repositoryBundle.voucherRepository.deleteVoucherByCode(details.couponCode)
        }
        // The order notification is sent only for a non-blank Firebase user id, together with the
        // configured country code.
        if (trackingBundle.firebaseUtils.getUserId().isNotBlank()) {
            repositoryBundle.taldeLinRepository.notifyOrder(
                details.id,
                repositoryBundle.configRepository.getConfig(ConfigKey.CountryCode())
            )
        }
    }

    private fun sendPurchaseEvent(orderDetails: OrderDetails) {
        trackingBundle.adjustUtils.trackPurchase(
            orderDetails.id,
            cartModelFactory.toCriteoProducts(orderDetails),
            orderDetails.grossTotal.toDouble(),
            orderDetails.netTotal.toDouble()
        )
    }

    private fun trackProducts(orderDetails: OrderDetails) {
        // The Firebase e-commerce purchase event fires only when this flag check returns true; the
        // payment success event below does not depend on it.
        if (cartModelFactory.isFeatureFlagDisabled()) {
            val clientIdentity = ECommerceParams(
                transactionId = orderDetails.id,
                revenue = orderDetails.netTotal.toDouble(),
                tax = orderDetails.tax.toDouble(),
                shipping = orderDetails.shippingCosts.toDouble(),
                coupon = orderDetails.couponValue.toString()
            )
            trackingBundle.firebaseUtils.trackPurchase(
                cartModelFactory.toFirebaseProducts(orderDetails),
                clientIdentity
            )
        }
        StringUtils.ifNotEmpty(paymentMethod) {
            trackingBundle.firebaseUtils.trackEvent(
                "native_payment_success",
                BundleUtils.putPairs(
                    Bundle(),
                    *arrayOf("order_id" to orderDetails.id, "payment_method" to it)
                )
            )
        }
    }

    private fun trackPaymentSuccess(orderDetails: OrderDetails, paymentMethod: String) {
        // Any method other than gpay is reported as a PayPal success.
        val event = if (paymentMethod == "gpay") {
            "gpay_success"
        } else {
            "paypal_success"
        }
        trackingBundle.googleAnalyticsUtils.trackEvent(
            "native_payment",
            event,
            orderDetails.id
        )
    }

    override suspend fun doWork(): Result {
        Timber.i("Start OrderTrackingWorkManager. Cart-ID: $cartId, Attempt: $attempts")
        // A cart that is already tracked ends successfully without loading its details, so a
        // repeated run does not send the events twice.
        if (isAlreadyTracked(cartId)) {
            Timber.i("Order Tracking for Cart-ID: $cartId has been already tracked.")
            return Result.success()
        }
        val details = repositoryBundle.checkoutRepository.getOrderDetails(cartId)

        // A blank order id means the order is not available yet. Both branches return failure; any
        // retry comes from the new request, not from WorkManager's own retry.
        if (!hasOrderId(details)) {
            return if (hasReachedMaxAttempts()) {
                Timber.i("Order Tracking for Cart-ID: $cartId after $attempts attempt(s) has failed. Tracking will be canceled.")
                Result.failure()
            } else {
                Timber.i("Order Tracking for Cart-ID: $cartId after $attempts attempt(s) has failed. Tracking will be rescheduled.")
                scheduleRetry()
                Result.failure()
            }
        }
        // Events are sent before submitOrder, so if one of them throws, submitOrder and the
        // checkout flag update are skipped.
        trackPurchase(details)
        submitOrder(details)
        repositoryBundle.configRepository.updateLocalConfig(ConfigKey.CheckoutSuccessful(true))
        Timber.i("Order Tracking for Cart-ID: $cartId after $attempts attempt(s) was successful")
        return Result.success()
    }
}
