package checkout.bundle

import app.config.ConfigManager
import app.voucher.VoucherManager
import cart.CartOrderRepository
import app.salesforce.SalesforceRepository
import taldelin.TaldeLinNotificationSender

/**
 * Bundle for order tracking and data management repositories.
 */
data class OrderTrackingRepositoryBundle(
    val checkoutRepository: CartOrderRepository,
    val salesforceRepository: SalesforceRepository,
    val taldeLinRepository: TaldeLinNotificationSender,
    val voucherRepository: VoucherManager,
    val configRepository: ConfigManager
)
