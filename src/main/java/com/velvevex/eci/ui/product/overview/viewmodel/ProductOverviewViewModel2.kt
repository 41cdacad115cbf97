/*
 * Runs cart add, remove and quantity-update actions for product overview screens, each in its own
 * IO coroutine on viewModelScope, and reports the outcome through callbacks supplied by the
 * caller. Every cart change goes to CartController. When the controller calls back, the view model
 * sends analytics events to Google Analytics, Firebase and Adjust. After an add, it also starts a
 * separate Salesforce sync with the order quantity that came back. The gridType attached to add
 * events comes from the optional display mode.
 */
package com.velvevex.eci.ui.product.overview.viewmodel

import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import androidx.lifecycle.viewModelScope
import app.analytics3.CartAnalyticsViewModel
import app.cart2.CartController
import app.cart3.ErrorLevel
import app.cart3.ShoppingCartError
import com.google.android.gms.analytics.ecommerce.Product
import com.velvevex.mobile.model.local.ContainerItemDisplayMode
import com.velvevex.mobile.model.local.SlimProduct
import app.config.ConfigManager
import app.ui.helpers.StringUtils.isNotNullOrEmpty
import app.abtest.FeatureFlag
import app.firebase.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localization.TranslationKeys
import app.device.toAnalyticsProduct
import app.device.toFirebaseProductModel
import app.salesforce.SalesforceRepository
import app.translation.TranslationFormatter

open class ProductOverviewViewModel2(
    private val configRepository: ConfigManager,
    private val cartRepository: CartController,
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val adjustUtils: AdjustTracker,
    private val salesforceRepository: SalesforceRepository,
) : CartAnalyticsViewModel(
    firebaseUtils,
    googleAnalyticsUtils
) {

    /**
     * Add tracking and the Salesforce sync sit in the controller's onFinish callback, not in
     * onSuccess. The caller's own onFinish runs last, with the same quantity the controller passed
     * in.
     */
    fun addToShoppingCart(
        slimProduct: SlimProduct,
        displayMode: ContainerItemDisplayMode? = null,
        productActionList: String = "",
        isWineAndSpirits: Boolean,
        updateBadge: Boolean = false,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
        onFinish: (Int) -> Unit = {}
    ) = viewModelScope.launch(Dispatchers.IO) {
        // The per-article order limit is reached: report a warning instead of adding
        if (cartRepository.isOrderQuantityPerArticleReached(slimProduct)) {
            // This path never calls the cart controller, so no add or tracking happens. The
            // warning text is built from the product's maxOrderQuantity, and onError is called
            // straight from the IO coroutine.
            onError(
                ShoppingCartError.Message(
                    translationUtils.getTranslatedString(
                        TranslationKeys.maxOrderQuantityTextProduct,
                        slimProduct.maxOrderQuantity
                    ),
                    ErrorLevel.WARNING
                )
            )
        } else {
            // If displayMode is null, gridType becomes an empty string; otherwise it comes from
            // getGridType.
            cartRepository.addToShoppingCart(
                slimProduct,
                onSuccess = onSuccess,
                onError = onError,
                onFinish = { orderQty ->
                    launchSalesforceSync(
                        product = slimProduct,
                        quantity = orderQty
                    )

                    val gridType = displayMode?.let(::getGridType).orEmpty()
                    addToCartAndTrack(
                        slimProduct = slimProduct,
                        productActionList = productActionList,
                        gridType = gridType
                    )

                    if (isWineAndSpirits) {
                        trackWineAndSpiritsAddToCart(updateBadge, true)
                    }

                    onFinish(orderQty)
                }
            )
        }
    }

    /**
     * The product is removed by its productErp. Remove events are sent before the caller's
     * onSuccess gets the controller's result, which may be null.
     */
    fun removeFromShoppingCart(
        product: SlimProduct,
        onSuccess: (Int?) -> Unit,
        onError: (ShoppingCartError) -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        cartRepository.deleteProductFromCart(
            product.productErp,
            { result ->
                removeFromCartAndTrack(product)
                onSuccess(result)
            },
            onError
        )
    }

    /**
     * Only SMALL gives "list"; every other display mode gives "square".
     */
    protected fun getGridType(containerItemDisplayMode: ContainerItemDisplayMode): String {
        return if (containerItemDisplayMode == ContainerItemDisplayMode.SMALL) "list" else "square"
    }

    /**
     * Either source is enough to turn this on: the remote config value matching the expected
     * string, or a non-empty config value for the feature flag.
     */
    fun isQuickAddToCartEnabled(): Boolean {
        return firebaseUtils.getRemoteConfigValue("ab_17_quick_a2c_stepper") == "a1_stepper" ||
                isNotNullOrEmpty(configRepository.getConfig(FeatureFlag.GlobalTest17()))
    }

    /**
     * Add events are sent only when isAddToCart is true, and isCartUpdate is checked only inside
     * that branch. Lowering a quantity sends no remove event, and this path starts no Salesforce
     * sync.
     */
    fun updateCartQuantity(
        product: SlimProduct,
        quantity: Int,
        displayMode: ContainerItemDisplayMode? = null,
        productActionList: String = "",
        isCartUpdate: Boolean,
        updateBadge: Boolean = false,
        isAddToCart: Boolean,
        onSuccess: (Int?) -> Unit,
        onError: (ShoppingCartError) -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        cartRepository.updateProduct(
            product.productErp,
            quantity,
            emptyList(),
            { result ->
                if (isAddToCart) {
                    val gridType = displayMode?.let(::getGridType).orEmpty()
                    addToCartAndTrack(
                        slimProduct = product,
                        productActionList = productActionList,
                        gridType = gridType
                    )
                    if (isCartUpdate) {
                        trackWineAndSpiritsAddToCart(updateBadge)
                    }
                }
                onSuccess(result)
            },
            onError
        )
    }

    /**
     * The product is converted once for Google Analytics and again for Firebase. Google Analytics
     * gets an "add" event with the grid type and the low-stock flag. Firebase gets both an
     * add-to-cart event and a named event. Adjust gets an event with the product id as a string
     * parameter.
     */
    private fun addToCartAndTrack(
        slimProduct: SlimProduct,
        productActionList: String,
        gridType: String
    ) {
        val analyticProduct: Product = slimProduct.toAnalyticsProduct()
        val customDimensions = CustomDimensions(
            gridType = gridType,
            isAlmostSold = slimProduct.stockValueIsLow
        )
        val adjustParameters = mapOf(
            "product_id" to slimProduct.productId.toString()
        )
        googleAnalyticsUtils.trackCartEvent(
            analyticProduct,
            "add",
            productActionList,
            customDimensions
        )
        firebaseUtils.trackAddToCart(slimProduct.toFirebaseProductModel())
        firebaseUtils.trackEvent("add_to_cart_po")
        adjustUtils.trackEvent("agywzj", callbackParameters = adjustParameters)
    }

    private fun removeFromCartAndTrack(product: SlimProduct) {
        googleAnalyticsUtils.trackCartEvent(
            product.toAnalyticsProduct(),
            "remove"
        )
        firebaseUtils.trackRemoveFromCart(product.toFirebaseProductModel())
    }

    /**
     * The sync runs in its own coroutine, so onFinish can go on to tracking without waiting for
     * Salesforce. A null quantity is passed through unchanged.
     */
    private fun launchSalesforceSync(
        product: SlimProduct,
        quantity: Int?
    ) = viewModelScope.launch(Dispatchers.IO) {
        salesforceRepository.syncProduct(
            product.productErp,
            quantity,
            product.price
        )
    }
}
