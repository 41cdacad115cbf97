/*
 * Keeps a local shopping cart in a DAO-backed store and publishes its contents as a CartState
 * flow. Add, update and delete calls do their DAO work on the IO dispatcher, rebuild the state
 * through updateCartState, then call back on the Main dispatcher. Subclasses supply
 * fetchCartItems, which returns the sections and fills summaryCalculator, whose totals are read
 * right afterwards. The cartLoad mutex makes these rebuilds take turns. An init block copies the
 * DAO's cart count into local config.
 */
package cart

import app.abtest.Preference
import app.abtest.StateKey
import app.cart2.CartController
import app.cart3.CartSummaryCalculator
import app.cart3.ErrorLevel
import app.cart3.ShoppingCartError
import app.cart4.CartState
import product.detail.ProductSection
import app.config.ConfigManager
import app.dao.ShoppingCartDao
import app.dao.ShoppingListDao
import app.device.toBasketItem
import app.errors.CartException
import app.firebase.AnalyticsTracker
import app.logging.Logger
import app.staticpages2.StaticPageManager
import app.translation.TranslationFormatter
import app.translation.keys.TranslationKeys
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.getErpNumberForShoppingCart
import com.velvevex.mobile.model.local.isNotEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

abstract class ShoppingCartViewModel(
    private val shoppingCartDao: ShoppingCartDao,
    private val shoppingListDao: ShoppingListDao,
    private val translationUtils: TranslationFormatter,
    private val configRepository: ConfigManager,
    staticPageUtils: StaticPageManager,
    private val firebaseUtils: AnalyticsTracker
) : CartController, CoroutineScope {

    /**
     * Every launch in this class without an explicit dispatcher runs here on Dispatchers.Default,
     * through coroutineContext below.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    protected val summaryCalculator = CartSummaryCalculator(translationUtils, staticPageUtils, shoppingCartDao)

    // fetchCartItems fills the one summaryCalculator: two loads at once would mix their messages
    // (the cart list then holds the same header twice), so loads take turns.
    private val cartLoad = Mutex()
    /**
     * Holds Empty until the first rebuild; observeCart hands out this same flow.
     */
    val cartState: MutableStateFlow<CartState> = MutableStateFlow(CartState.Empty)

    /**
     * Called twice per rebuild, both times while cartLoad is held.
     */
    abstract suspend fun fetchCartItems(): List<ProductSection>

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        launch {
            // distinctUntilChanged skips repeated counts, so config is written only when the count
            // changes; a null count is stored as 0.
            shoppingCartDao.cartCountFlow!!.distinctUntilChanged().collect { cartCount ->
                configRepository.updateLocalConfig(StateKey.ItemCountKey(cartCount ?: 0))
            }
        }
    }

    override fun observeCart(): Flow<CartState> = cartState

    override fun setCustomerNumber(customerNumber: Int) {
    }

    override fun clearCartContent(onSuccess: () -> Unit, onError: (ShoppingCartError) -> Unit) {
        shoppingCartDao.cartItemCount
    }

    override fun deleteProductFromCart(
        erpNumber: String,
        onSuccess: (Int) -> Unit,
        onError: (ShoppingCartError) -> Unit
    ) {
        launch(Dispatchers.IO) {
            shoppingCartDao.countByErpNumber(erpNumber)

            // The state is rebuilt before the stored quantity is read, so observers see the new
            // cart before onSuccess runs.
            updateCartState()
            val remainingQuantity = shoppingCartDao.getCartQuantityForErp(erpNumber)

            launch(Dispatchers.Main) {
                onSuccess(remainingQuantity)
            }
        }
    }

    override fun updateProduct(
        erpNumber: String,
        quantity: Int,
        selectedAdditionalServices: List<String>,
        onSuccess: (Int) -> Unit,
        onError: (ShoppingCartError) -> Unit
    ) {
        launch(Dispatchers.IO) {
            shoppingCartDao.updateQuantity(erpNumber, quantity)

            updateCartState()
            val updatedQuantity = shoppingCartDao.getCartQuantityForErp(erpNumber)

            launch(Dispatchers.Main) {
                onSuccess(updatedQuantity)
            }
        }
    }


    override fun addAllToShoppingCart(
        slimProducts: List<SlimProduct>,
        ignoreResponse: Boolean,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
        onFinish: () -> Unit
    ) {
        val products: MutableList<SlimProduct> = slimProducts.toMutableList()

        if (products.isNotEmpty()) {
            // Works on a copy, so the caller's list is not changed.
            val slimProduct: SlimProduct = products.removeFirst()

            // The next product starts only inside this add's onFinish, so adds run one after
            // another. For example, [A, B, C] adds A, then recurses with [B, C] and then [C], and
            // onFinish fires once, after C. An empty list runs no callback. A rejected product
            // never reaches onFinish, so the rest are not added.
            addToShoppingCart(slimProduct, emptyList(), ignoreResponse, onSuccess, onError) { addToShoppingCartResult: Int ->
                if (products.isNotEmpty()) {
                    addAllToShoppingCart(products, onSuccess = onSuccess, onError = onError, onFinish = onFinish)
                } else {
                    onFinish.invoke()
                }
            }
        }
    }

    override fun addToShoppingCart(
        slimProduct: SlimProduct,
        productDeliveryServiceOptions: List<String>,
        ignoreResponse: Boolean,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
        onFinish: (Int) -> Unit
    ) {
        val erpNumber = slimProduct.getErpNumberForShoppingCart()
        // Reads the DAO on the caller's thread, before any coroutine is launched.
        val addableQuantity = getAddableQuantity(slimProduct)

        // For example, with 2 addable and addToCartQuantity 3, a warning is sent and nothing is
        // written.
        if (addableQuantity < slimProduct.addToCartQuantity) {
            onError(
                ShoppingCartError.Message(
                    translationUtils.getTranslatedString(TranslationKeys.MAX_ORDER_QUANTITY_EXCEEDED, slimProduct.maxOrderQuantity),
                    ErrorLevel.WARNING
                )
            )
        } else {
            launch(Dispatchers.IO) {
                val newQuantity: Int
                if (shoppingCartDao.hasErpNumber(erpNumber)) {
                    val currentQuantity = shoppingCartDao.getCartQuantityForErp(erpNumber)
                    // For example, 3 already in the cart plus 2 requested stores 5.
                    newQuantity = currentQuantity + slimProduct.addToCartQuantity
                    shoppingCartDao.updateQuantity(erpNumber, newQuantity)
                } else {
                    // A new row is built with the configured country code.
                    shoppingCartDao.insertCartEntities(slimProduct.toBasketItem(configRepository.getConfig(Preference.CountryCode()), slimProduct.addToCartQuantity))
                    newQuantity = slimProduct.addToCartQuantity
                }

                updateCartState()

                launch(Dispatchers.Main) {
                    onSuccess()
                    // onFinish gets the quantity now stored for this ERP number, not the amount
                    // just added.
                    onFinish(newQuantity)
                }
            }
        }
    }

    /**
     * A CartException from fetchCartItems is not caught here, so it reaches the caller. onSuccess
     * runs while the lock is still held.
     */
    override suspend fun requestShoppingCart(onSuccess: () -> Unit, onError: (ShoppingCartError) -> Unit) = cartLoad.withLock {
        val productStates = fetchCartItems()

        cartState.emit(
            if (productStates.isEmpty()) {
                CartState.Empty
            } else {
                val items = fetchCartItems()
                // Only Product sections count, so a result made only of other section types gives
                // a Cart with hasProducts false.
                val hasProducts = productStates.filterIsInstance<ProductSection.Product>().isNotEmpty()

                CartState.Cart(
                    items = items,
                    hasProducts = hasProducts,
                    totalSum = summaryCalculator.totalCost(),
                    totalSumText = summaryCalculator.getFormattedTotal()
                )
            }
        )
        onSuccess()
    }

    fun getAddableQuantity(slimProduct: SlimProduct): Int {
        val erpNumber = slimProduct.getErpNumberForShoppingCart()
        val currentQuantity = shoppingCartDao.getCartQuantityForErp(erpNumber)
        // Both limits are reduced by what is already in the cart. For example, max 10, stock 6 and
        // current 4 give min(6, 2) = 2. With current 8 the result is min(2, -2) = -2, which is
        // clamped to 0.
        val maxAddable = minOf(slimProduct.maxOrderQuantity - currentQuantity, slimProduct.availableStock - currentQuantity)
        return if (maxAddable < 0) 0 else maxAddable
    }

    /**
     * A Mutex is not reentrant, so code already holding cartLoad must not call this. A
     * CartException is only logged, and cartState keeps its last value.
     */
    private suspend fun updateCartState() = cartLoad.withLock {
        try {
            val productStates = fetchCartItems()

            cartState.emit(
                if (productStates.isEmpty()) {
                    CartState.Empty
                } else {
                    val items = fetchCartItems()
                    val hasProducts = productStates.filterIsInstance<ProductSection.Product>().isNotEmpty()

                    CartState.Cart(
                        items = items,
                        hasProducts = hasProducts,
                        totalSum = summaryCalculator.totalCost(),
                        totalSumText = summaryCalculator.getFormattedTotal()
                    )
                }
            )
            // Sent only after a successful emit, with the same total that was put into the state.
            firebaseUtils.trackCartSum(summaryCalculator.totalCost())
        } catch (ex: CartException) {
            Logger.d(ex)
        }
    }
}
