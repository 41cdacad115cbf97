package app.checkout5

import app.cart4.CartState
import typography.TypographyStyles
import com.velvevex.mobile.model.local.PaymentOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only view of the active checkout session: what the cart screen (ShoppingCartScreen) shows.
 */
interface CheckoutSession {
    val typography: TypographyStyles
    val cartItemsFlow: Flow<CartState>
    /**
     * A StateFlow always holds a current value, so new collectors see the latest edit flag
     * immediately.
     */
    val toggle: StateFlow<Boolean>
    val cartTitle: String
    val continueText: String
    val emptyCartText: String
    val checkoutLabel: String
    val summaryText: String
    var paymentMethodTag: String
    val paymentOptions: List<PaymentOption>
    suspend fun trackNativePaymentExperiment()
    fun buildPayPalButtonHtml(): String
    fun getPaymentOrigin(): String
    fun isGooglePayVisible(): Boolean
    fun isPayPalVisible(): Boolean
    fun onNativePaymentDisplayed(displayed: Boolean, method: String)
    fun getCheckoutVariant(): Int
}
