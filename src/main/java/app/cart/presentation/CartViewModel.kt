/*
 * The cart flow from CartController becomes LiveData, and only product sections are kept. Counts,
 * localized labels, the checkout button text and a product preview are all derived from that list.
 * The total text subscribes to the cart flow on its own. `proceedToCheckout` reads the list's
 * current value. That value is only kept up to date while some derived LiveData is observed, so
 * with no observers it is null and the cart destination is chosen.
 */
package app.cart.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.cart.CartDeepLink
import com.velvevex.mobile.common.deeplink.cart.CheckoutDeepLink
import com.velvevex.mobile.common.deeplink.cart.MgmCheckoutDeepLink

import app.translation.TranslationFormatter

import appsupport.Event

import app.cart2.CartController
import app.cart4.CartState
import app.checkout3.GoToCheckoutProduct
import app.config.ConfigManager
import app.config2.ConfigKey
import product.detail.ProductSection

import strings.CartTextIds

/**
 * ViewModel for the cart summary: item counts, cart texts, the first products
 * and the navigation target of the checkout button.
 */
class CartViewModel(
    cartRepository: CartController,
    private val translationUtils: TranslationFormatter,
    private val configRepository: ConfigManager
) : ViewModel() {
    private val cartItems: LiveData<List<ProductSection.Product>> = cartRepository.observeCart().asLiveData().map { viewState ->
        if (viewState is CartState.Cart) {
            // Non-product sections, such as headers, are dropped. So all counts below cover
            // products only.
            viewState.items.filterIsInstance(ProductSection.Product::class.java)
        } else {
            emptyList()
        }
    }
    private val cartSize = this.cartItems.map {
        it.size
    }
    /**
     * Counts products whose `hasDiscount` is true, not all products.
     */
    private val selectedItemCount = this.cartItems.map { cartItems ->
        cartItems.count { it.hasDiscount }
    }
    val hasSelectedItems: LiveData<Boolean> = this.selectedItemCount.map { it > 0 }
    /**
     * The singular form is used only when the size is exactly 1, so zero items uses the plural. No
     * format arguments are passed.
     */
    val itemCountLabel = this.cartSize.map { size ->
        resolveCartText(size == 1, CartTextIds.itemLabelSingular, CartTextIds.itemLabelPlural, *emptyArray())
    }
    val itemCountDescription = this.cartSize.map { size ->
        resolveCartText(size == 1, CartTextIds.itemDescriptionSingular, CartTextIds.itemDescriptionPlural, *emptyArray())
    }
    /**
     * Passes the size as a format argument; for example, 3 selects the plural text formatted with
     * 3.
     */
    val itemCountAccessibility = this.cartSize.map { size ->
        resolveCartText(size == 1, CartTextIds.itemAccessibilitySingular, CartTextIds.itemAccessibilityPlural, size)
    }
    val summaryLabel = this.cartSize.map { size ->
        resolveCartText(size == 1, CartTextIds.summarySingular, CartTextIds.summaryPlural, size)
    }
    val cartTotalText = cartRepository.observeCart().asLiveData().map { viewState ->
        if (viewState is CartState.Cart) {
            val totalAmount = viewState.totalSumText
            // Drops a single trailing asterisk, for example "19,99 €*" becomes "19,99 €". Other
            // text is left unchanged.
            totalAmount.removeSuffix("*")
        } else {
            ""
        }
    }
    val checkoutButtonText =
        this.cartItems.map { products ->
            hasUnavailableItems(products).let {
                resolveCartText(
                    it,
                    CartTextIds.checkoutUnavailable,
                    CartTextIds.checkout
                )
            }
        }
    val topProducts =
        this.cartItems.map { products ->
            products.sortedByDescending { it.hasDiscount }
                .take(3)
                .map { GoToCheckoutProduct(it.imageUrl, it.productId, it.hasDiscount) }
        }

    /**
     * Each navigation is wrapped in an Event. `postValue` can be called from any thread, but
     * several posts before dispatch deliver only the last one.
     */
    private val _deepLinkEvent = MutableLiveData<Event<DeepLinkDestination>>()
    val deepLinkEvent: LiveData<Event<DeepLinkDestination>>
        get() = this@CartViewModel._deepLinkEvent

    private val _noticeEvent = MutableLiveData<Event<Any>>()
    val noticeEvent: LiveData<Event<Any>>
        get() = this@CartViewModel._noticeEvent

    private fun resolveCartText(useSingular: Boolean, singularResourceId: Int, pluralResourceId: Int, vararg formatArgs: Any?): String {
        // Picks one resource id and forwards the varargs unchanged to the formatter.
        return translationUtils.getTranslatedString(if (useSingular) singularResourceId else pluralResourceId, *formatArgs)
    }

    // A missing product list counts as unavailable.
    private fun hasUnavailableItems(products: List<ProductSection.Product>?): Boolean {
        // True if any product is digital or carries energy labels.
        return products?.any { it.isDigital || it.hasEnergyLabels } ?: true
    }

    fun proceedToCheckout() {
        // The config flag is read on every call, so changes apply to the next tap.
        val isMindshift = configRepository.getConfig(ConfigKey.IsMindshiftCheckout)
        // Unavailable or unknown items send the user back to the cart; otherwise the flag picks
        // between the two checkout targets.
        val destination: DeepLinkDestination = if (hasUnavailableItems(cartItems.value)) {
            CartDeepLink()
        } else {
            if (isMindshift) CheckoutDeepLink() else MgmCheckoutDeepLink()
        }
        _deepLinkEvent.postValue(Event(destination))
    }

    fun emitNotice() {
        // The notice carries only a fresh `Any`, so observers react to the event itself, not to a
        // payload.
        _noticeEvent.postValue(Event(Any()))
    }
}
