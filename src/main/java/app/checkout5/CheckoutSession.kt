package app.checkout5

import app.cart4.CartState
import typography.TypographyStyles
import com.velvevex.mobile.model.local.PaymentOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only view of the active checkout session.
 */
interface CheckoutSession {
    /**
     * A StateFlow always holds a current value, so new collectors see the latest loading flag
     * immediately.
     */
    fun getLoadingState(): StateFlow<Boolean>
    fun getCartId(): String
    fun getCartItems(): Flow<CartState>
    fun getItemCount(): Int
    fun getCartSummary(): TypographyStyles?
    fun getSessionId(): String
    fun isCheckoutReady(): Boolean
    fun getGaClientId(): String
    /**
     * Nullable, unlike getGaClientId, so callers must handle a missing sales channel.
     */
    fun getSalesChannel(): String?
    fun getAdSession(): String?
    fun getLanguage(): String?
    fun getPaymentOptions(): List<PaymentOption>
    fun isSponsoredAdEnabled(): Boolean
    fun trackBannerDisplayed(displayed: Boolean, method: String)
}
