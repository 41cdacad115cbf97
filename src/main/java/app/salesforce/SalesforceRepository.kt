package app.salesforce

import app.abtest.FeatureSetting
import app.config.ConfigManager
import app.logging.Logger

/**
 * Marketing Cloud events of the shop. The Marketing Cloud SDK stand-in has no analytics part, so
 * an event is only logged, and only while the user allows Marketing Cloud tracking.
 */
class SalesforceRepository(private val configManager: ConfigManager) {

    fun sendAddToCart(erpNumber: String, quantity: Int, price: Double) {
        if (configManager.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())) {
            Logger.d("Marketing Cloud add to cart", erpNumber, quantity, price)
        }
    }
}
