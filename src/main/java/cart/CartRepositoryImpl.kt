/*
 * Builds the list of sections for the cart screen from locally stored cart entries and the
 * products loaded for them, and answers quantity-limit questions against the current cart state.
 * fetchCartItems first resets the summaryCalculator inherited from ShoppingCartViewModel, then
 * loads products and matches each stored entry against them to add warnings and store changed
 * prices. It then appends voucher, reservation and quantity-header messages and flattens
 * everything into one list. isOrderQuantityPerArticleReached reads the current cart quantity
 * through lookup, which reads cartState.
 */
package cart

import app.abtest.Preference
import app.animation.ProductMerger
import app.errors.CartException
import app.cart3.ShoppingCartError
import app.config.ConfigManager
import app.config2.FeatureFlag
import app.dao.ShoppingCartDao
import app.dao.ShoppingListDao
import app.dao.VoucherDao
import app.firebase.AnalyticsTracker
import app.network.client.HttpClientFactory
import app.product.cart.toCartItemStates
import app.staticpages2.StaticPageManager
import app.translation.TranslationFormatter
import app.translation.keys.TranslationKeys
import cart.support.ProductRepository
import cart.support.closeConnectionSafely
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData
import customer.card.message.CardMessageFactory
import product.detail.ProductSection

/**
 * shoppingListDao and staticPageUtils go only to the superclass; the other dependencies are also
 * kept as properties for the methods below.
 */
class CartRepositoryImpl(
    private val productFetcher: ProductRepository,
    private val shoppingCartDao: ShoppingCartDao,
    private val voucherDao: VoucherDao,
    private val firebaseUtils: AnalyticsTracker,
    shoppingListDao: ShoppingListDao,
    private val translationUtils: TranslationFormatter,
    private val messageFactory: CardMessageFactory,
    private val okHttpBuilder: HttpClientFactory,
    staticPageUtils: StaticPageManager,
    private val configRepository: ConfigManager
) : ShoppingCartViewModel(
    shoppingCartDao,
    shoppingListDao,
    translationUtils,
    configRepository,
    staticPageUtils,
    firebaseUtils = firebaseUtils
) {

    /**
     * Takes the first server product with the same productId, or null if there is none, and lets
     * ProductMerger.getPrice resolve the price for the given ERP number without the alternative
     * price; a null result leaves the stored price untouched in fetchCartItems.
     */
    private fun findVariantPrice(productsFromMobileServer: List<Product>, productId: Long, erpNumber: String): Float? {
        val product = productsFromMobileServer.firstOrNull { it.productId == productId }
        return ProductMerger.getPrice(product, erpNumber, alternativePrice = false)
    }

    override suspend fun fetchCartItems(): List<ProductSection> {
        // summaryCalculator keeps messages, header messages and products between calls, so
        // clearing all three first stops a repeated fetch from showing the same warnings twice.
        summaryCalculator.clearMessages()
        summaryCalculator.clearHeaderMessages()
        summaryCalculator.clearProducts()
        // A null list becomes empty and null entries are dropped, so the loops below see only real
        // entries.
        val cartEntries = shoppingCartDao.allShoppingCartEntities.orEmpty().filterNotNull()

        // On CartException the error is recorded and the method returns at once with a single
        // error section, skipping every later step.
        val productsFromMobileServer = try {
            productFetcher.loadProductsForCart(cartEntries)
        } catch (e: CartException) {
            firebaseUtils.recordException(e)
            return listOf(CardMessageFactory(translationUtils).errorMessage())
        }

        val products =
            productsFromMobileServer.toCartItemStates(shoppingCartDao, translationUtils, configRepository)

        try {
            // When entries exist but no cart item state could be built, each entry gets a
            // productWarning and only the messages are returned; header and summary sections are
            // not built.
            if (products.isEmpty() && cartEntries.isNotEmpty()) {
                cartEntries.forEach { entry ->
                    shoppingCartDao.insertShoppingCartEntity(entry)
                    summaryCalculator.addMessage(messageFactory.productWarning(entry.productName))
                }
                return mutableListOf(summaryCalculator.messages()).flatten()
            }

            // Set before the loop so that the later summaryCalculator.products() checks see these
            // items.
            summaryCalculator.setProducts(products)

            // Entries are matched to products by productId only; the ERP number is used just for
            // the price lookup.
            cartEntries.forEach { entry ->
                val matchingProduct =
                    products.find { product ->
                        (entry.productId == product.productId)
                    }

                if (matchingProduct != null) {
                    // Product remains in cart, check for price update
                    val mobilePrice = findVariantPrice(productsFromMobileServer, entry.productId, entry.productErp)
                    if (mobilePrice != null) {
                        val productHasPlaceholderPrice = matchingProduct.hasSalesStaggering
                        // A price counts as changed only when the product has no sales staggering.
                        // Example: stored 9.99, server 8.49 and hasSalesStaggering false give a
                        // limit warning and updatePrice(erp, 8.49); with hasSalesStaggering true
                        // nothing changes.
                        val noPlaceholderPriceButDifferentPrice = !productHasPlaceholderPrice && (mobilePrice != entry.price)

                        if (noPlaceholderPriceButDifferentPrice) {
                            okHttpBuilder.closeConnectionSafely()
                            summaryCalculator.addMessage(messageFactory.productLimitWarning(entry.productName))
                            shoppingCartDao.updatePrice(entry.productErp, mobilePrice)
                        }
                    }
                } else {
                    // Product no longer returned by the server
                    okHttpBuilder.closeConnectionSafely()
                    shoppingCartDao.insertShoppingCartEntity(entry)
                    summaryCalculator.addMessage(messageFactory.productWarning(entry.productName))
                }
            }
        } catch (e: ConcurrentModificationException) {
            // A ConcurrentModificationException skips the remaining entries but keeps the messages
            // added so far, and the method carries on.
            firebaseUtils.recordException(e)
        }

        // The voucher message is added only when at least one product is shown.
        if (products.isNotEmpty()) {
            val message = buildScarcityMessage()
            if (message != null) {
                summaryCalculator.addMessage(message)
            }
        }

        if (configRepository.getConfig(FeatureFlag.ShowArticleNotReservedMessage) && products.isNotEmpty()) {
            summaryCalculator.addMessage(messageFactory.warningAlreadyInCart())
        }

        if (summaryCalculator.products().isNotEmpty()) {
            // Example: two products give true whatever their counts; one product with an initial
            // count of 3 gives true; one product with a count of 1 gives false.
            val moreThanOneHeader =
                if (summaryCalculator.products().size > 1 || summaryCalculator.products().first().cartQuantityHandler.getInitialCount() > 1)
                    true
                else false
            summaryCalculator.addHeaderMessage(messageFactory.quantityMessage(moreThanOneHeader))
        }

        // With no products only the messages are returned; otherwise the order is messages, header
        // messages, products, then the summary item and the optional footer.
        return if (summaryCalculator.products().isEmpty()) {
            listOf(summaryCalculator.messages())
        } else {
            val productLevelMessages = mutableListOf<ProductSection>(summaryCalculator.summaryItem())

            if (summaryCalculator.hasFooterMessage()) {
                productLevelMessages.add(summaryCalculator.footerMessage())
            }

            // nearlySoldOut stays true only if it was already true and the current cart total
            // passes isScarcityEligible; in every other case it is set to false.
            val products = summaryCalculator.products().map { product ->
                if (product.nearlySoldOut && isScarcityEligible(summaryCalculator.cartTotal())) {
                    product.copy(nearlySoldOut = true)
                } else product.copy(nearlySoldOut = false)
            }

            listOf(
                summaryCalculator.messages(),
                summaryCalculator.headerMessages(),
                products,
                productLevelMessages
            )
        }.flatten().toMutableList()
    }


    /**
     * Returns null unless a voucher is valid for the configured country code and an active voucher
     * exists; the clipboard flag picks the translation key, which is filled with the voucher code
     * into a SUCCESS message marked as a voucher message.
     */
    private fun buildScarcityMessage(): ProductSection.Message? {
        if (!voucherDao.hasValidVoucher(configRepository.getConfig(Preference.CountryCode()))) return null

        val voucher = voucherDao.getActiveVoucher() ?: return null

        val translationKey = if (configRepository.getConfig(FeatureFlag.UseClipboardVoucher)) {
            TranslationKeys.VOUCHER_CLIPBOARD_MESSAGE
        } else {
            TranslationKeys.VOUCHER_MESSAGE
        }

        val text = translationUtils.getTranslatedString(translationKey, voucher.code)

        return messageFactory.buildMessage(
            text = text,
            type = ProductSection.MessageType.SUCCESS,
            isVoucherMessage = true
        )
    }



    /**
     * Either the local preference or the remote config value being "a1_scarcity_basketpage" makes
     * every total eligible. Otherwise the value from either source must be
     * "a2_scarcity_basketpage_threshold" and a non-null remote threshold must be reached: with
     * threshold 50, a total of 49.5 gives false and 50 gives true.
     */
    private fun isScarcityEligible(cartTotal: Float): Boolean {
        val abTestGroup = configRepository.getConfig(Preference.Global10Flag())
        val abTestGroupFirebase = firebaseUtils.getRemoteConfigValue("android_global_ab_test_10")

        if (
            abTestGroup == "a1_scarcity_basketpage" ||
            abTestGroupFirebase == "a1_scarcity_basketpage"
        ) return true

        val threshold = firebaseUtils.getRemoteConfigValueAs("android_rc_cart_threshold", Int::class.java)
        val isInThresholdGroup =
            abTestGroup == "a2_scarcity_basketpage_threshold" ||
                    abTestGroupFirebase == "a2_scarcity_basketpage_threshold"

        return threshold != null && cartTotal >= threshold && isInThresholdGroup
    }

    override suspend fun isCartEmpty(): Boolean = shoppingCartDao.isCartEmpty

    /**
     * A blank variantErp falls back to the product's own ERP number, and a null quantity gives
     * false. Example: maxOrderQuantity 5, availableStock 10, quantity 3 and addToCartQuantity 3
     * give min(-1, 4) = -1, so true; with addToCartQuantity 2 the result is min(0, 5) = 0, so
     * false, since reaching the limit exactly is still allowed.
     */
    override fun isOrderQuantityPerArticleReached(slimProduct: SlimProduct, variantErp: String): Boolean {
        val erpNumber = if (variantErp.isBlank()) slimProduct.productErp else variantErp
        val quantity = lookup(erpNumber)

        if (quantity == null) return false

        val addToCartQuantity = slimProduct.addToCartQuantity
        val userMaxQuantity = slimProduct.maxOrderQuantity - (quantity + addToCartQuantity)
        val storageMaxQuantity = slimProduct.availableStock - (quantity + addToCartQuantity)
        val maxQuantity = minOf(userMaxQuantity, storageMaxQuantity)
        return maxQuantity < 0
    }

    /**
     * Returns whatever findValueByErp yields for the current cartState value;
     * isOrderQuantityPerArticleReached treats null as not reached.
     */
    override fun lookup(erp: String): Int? = cartState.value.findValueByErp(erp)

    override suspend fun submitOneClickOrder(
        oneClickRequestData: OneClickRequestData,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
    ) {}
}
