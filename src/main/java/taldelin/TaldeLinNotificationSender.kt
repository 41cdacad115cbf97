/*
 * Registers an order's shipping-state notification with a remote service when the device and
 * config allow it. notifyOrder first calls canSendNotification. That call requires notifications
 * to be enabled, two config values to be on, and a non-empty contact key and user id. Only then
 * does buildNotification pair those same values with the order and country, and sendNotification
 * makes the call. The call's status code is returned, with 0 meaning an IOException, and
 * notifyOrder ignores it.
 */
package taldelin

import android.content.Context
import app.abtest.FeatureSetting
import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.config2.FeatureFlag
import app.device.areNotificationsEnabled
import app.firebase.AnalyticsTracker
import app.network.client.ApiResponse
import app.notification.taldelin.TaldeLinNotificationService
import com.velvevex.mobile.push.taldelin.repository.model.TaldeLinNotification
import inbox.MarketingCloudInboxManager
import java.io.IOException
import logging.Logger

class TaldeLinNotificationSender(
    private val context: Context,
    private val firebaseUtils: AnalyticsTracker,
    private val taldeLinApi: TaldeLinNotificationService,
    private val marketingCloudUtils: MarketingCloudInboxManager,
    private val configRepository: ConfigManager
) : ApiResponseHandler() {

    private fun buildNotification(orderId: String, countryCode: String): TaldeLinNotification {
        with(marketingCloudUtils) {
            // The contact key and user id are fetched again here, after canSendNotification has
            // already checked that they are non-empty.
            val userId = getContactKeyStatus(enableCalls = false)
            val pushToken = firebaseUtils.getUserId()
            return TaldeLinNotification(
                pushToken,
                userId,
                countryCode,
                orderId = orderId
            )
        }
    }

    private fun canSendNotification(): Boolean {
        with(marketingCloudUtils) {
            // The && chain short-circuits from left to right, so the later config and identity
            // lookups run only if the earlier checks pass.
            return context.areNotificationsEnabled() &&
                    configRepository.getConfig(FeatureSetting.IsTrackingForFirebaseEnabled()) &&
                    configRepository.getConfig(FeatureFlag.InformAboutShippingStateChanges) &&
                    getContactKeyStatus(enableCalls = false).isNotEmpty() &&
                    firebaseUtils.getUserId().isNotEmpty()
        }
    }

    fun sendNotification(taldeLinNotification: TaldeLinNotification): ApiResponse<Unit> {
        try {
            val response = taldeLinApi.registerNotification(taldeLinNotification).execute()
            // Any status code is returned as is, so non-success codes are not treated as errors
            // here.
            return ApiResponse(httpStatusCode = response.code())
        } catch (e: IOException) {
            Logger.logException(e)
        }
        // 0 is not a real HTTP status and marks a request that threw IOException. Other exception
        // types are not caught.
        return ApiResponse(httpStatusCode = 0)
    }

    fun notifyOrder(
        orderId: String,
        countryCode: String
    ) {
        // When any precondition fails, the method returns without sending or logging anything.
        if (canSendNotification()) {
            sendNotification(buildNotification(orderId, countryCode))
        }
    }

}
