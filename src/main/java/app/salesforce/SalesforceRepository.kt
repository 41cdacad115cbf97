package app.salesforce

import app.abtest.FeatureSetting
import app.config.ConfigManager
import app.logging.Logger

/**
 * Cart and product events of the shop for the Marketing Cloud. The Marketing Cloud SDK is not
 * served and its stand-in has no analytics part, so an event is only logged, and only while the
 * user allows Marketing Cloud tracking. It holds only the members that its callers use.
 */
open class SalesforceRepository(private val configManager: ConfigManager) {

    /**
     * The product's cart quantity (null when unknown) and its unit price, for the marketing
     * cloud's cart view.
     */
    open fun syncProduct(productCode: String, quantity: Int?, price: Double) {
        if (configManager.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())) {
            Logger.d("Marketing Cloud cart product", productCode, quantity, price)
        }
    }

    fun sendAddToCart(erpNumber: String, quantity: Int, price: Double) {
        if (configManager.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())) {
            Logger.d("Marketing Cloud add to cart", erpNumber, quantity, price)
        }
    }

    fun trackRemoveFromCart(erpNumber: String, quantity: Int) {
        if (configManager.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())) {
            Logger.d("Marketing Cloud remove from cart", erpNumber, quantity)
        }
    }

    /** A finished order: the app's purchase counter and the order's gross total. */
    fun trackPurchase(purchaseCounter: Int, grossTotal: Float) {
        if (configManager.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())) {
            Logger.d("Marketing Cloud purchase", purchaseCounter, grossTotal)
        }
    }
}
