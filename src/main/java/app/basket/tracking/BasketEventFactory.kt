/*
 * Builds the basket events sent to the marketing backend when a product is added, a quantity is
 * updated or a purchase completes. Each event carries the current contact key as both contact and
 * customer id, an event key read from config, and a timestamp. Add and update events name the cart
 * from a purchase counter in preferences. The purchase event instead takes the cart number from
 * its caller.
 */
package app.basket.tracking

import app.abtest.Preference
import app.config.ConfigManager
import app.config2.ConfigKey
import app.salesforce.ContactKeyProvider
import com.velvevex.mobile.model.remote.salesforce.BasketEvent
import com.velvevex.mobile.model.remote.salesforce.BasketEventData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BasketEventFactory(
    private val salesforceCustomerRepository: ContactKeyProvider,
    private val configRepository: ConfigManager,
) {

    /**
     * A new formatter is made on each call, so no formatter instance is shared between callers;
     * the default locale can change the digits produced.
     */
    private fun formattedDate(): String =
        SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault()).format(Date())

    /**
     * The checkout flag is read again on every access, so switching it changes which purchase
     * counter names the next cart.
     */
    private val currentShoppingCart: Int
        get() = configRepository.getConfig(
            if (configRepository.getConfig(ConfigKey.IsMindshiftCheckout)) {
                Preference.MindshiftPurchaseCounter()
            } else {
                Preference.MgmPurchaseCounter()
            }
        )

    /**
     * For example, a counter of 3 gives "cart3".
     */
    private fun buildBasketName(shoppingCart: Int): String =
        "cart$shoppingCart"

    /**
     * Sends product, quantity and unit price but no total, under the add-to-basket event key.
     */
    fun createProductEvent(productId: String, productQuantity: Int, productPrice: Double): BasketEvent =
        BasketEvent(
            contactKey = salesforceCustomerRepository.contactKey,
            eventDefinitionKey = configRepository.getConfig(ConfigKey.SalesforceApiEventKeyAddToBasket),
            data = BasketEventData(
                customerId = salesforceCustomerRepository.contactKey,
                cartId = buildBasketName(currentShoppingCart),
                timeStamp = formattedDate(),
                productId = productId,
                quantity = productQuantity,
                unitPrice = productPrice
            )
        )

    /**
     * Uses the caller's cart number rather than the stored counter, and sends only the total, with
     * no product fields.
     */
    fun createPurchaseEvent(cartNumber: Int, totalPrice: Float): BasketEvent =
        BasketEvent(
            contactKey = salesforceCustomerRepository.contactKey,
            eventDefinitionKey = configRepository.getConfig(ConfigKey.SalesforceApiEventKeyProcessBasket),
            data = BasketEventData(
                customerId = salesforceCustomerRepository.contactKey,
                cartId = buildBasketName(cartNumber),
                timeStamp = formattedDate(),
                totalPurchase = totalPrice
            )
        )


    /**
     * Uses the remove-from-basket event key for any quantity change, and sends no price.
     */
    fun createUpdateEvent(productId: String, productQuantity: Int): BasketEvent =
        BasketEvent(
            contactKey = salesforceCustomerRepository.contactKey,
            eventDefinitionKey = configRepository.getConfig(ConfigKey.SalesforceApiEventKeyRemoveFromBasket),
            data = BasketEventData(
                customerId = salesforceCustomerRepository.contactKey,
                cartId = buildBasketName(currentShoppingCart),
                timeStamp = formattedDate(),
                productId = productId,
                quantity = productQuantity
            )
        )
}
