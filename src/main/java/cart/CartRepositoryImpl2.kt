/*
 * Keeps the app's view of a remote shopping cart in a state flow and refreshes it from the
 * server's answer to each cart request. Public operations build a request, run it through
 * executeCall, and pass the answer to small callback classes. Those classes call updateCart, then
 * the caller's callback, and launch analytics tracking. The repository is its own coroutine scope,
 * and every launch below runs there. updateCart sets the in-memory cart id that later requests
 * send as a cookie, copies the id and item count to the config, and starts a payment-method lookup
 * that later patches the state.
 */
package cart

import androidx.core.os.bundleOf
import app.abtest.Preference
import app.abtest.PriceFormatDescriptor
import app.abtest.StateKey
import app.animation.NetworkStateMonitor
import app.auth.AuthStateManager
import app.cart.api.CartApi
import app.cart.api.CheckoutApi
import app.cart.api.RmsaApi
import app.cart2.CartController
import app.cart3.ErrorLevel
import app.cart3.ShoppingCartError
import app.cart3.ShoppingCartError.IoError
import app.cart3.ShoppingCartError.Message
import app.cart4.CartState
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.dao.CartMessageDao
import app.dao.ShoppingListDao
import app.firebase.AnalyticsTracker
import app.model.CartMessageEntity
import app.model.MessageType
import app.model.ShoppingCartEntity
import app.voucher.VoucherManager
import cartmapper.CartItemMapper
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.getErpNumberForShoppingCart
import com.velvevex.mobile.model.remote.cart.CartResponse
import com.velvevex.mobile.model.remote.cart.error.Level
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItem
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItemListRequest
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.rmsa.RmsaRequestData
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.rmsa.SalesChannel
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.rmsa.toRmsaCart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import product.detail.ProductSection
import productapi.ProductApi
import retrofit2.Call
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext

/**
 * Turns a failure with no usable answer (a thrown IOException or a null body) into IoError for the
 * given callback.
 */
internal class IoErrorNotifier(
    private val onError: (ShoppingCartError) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onError(IoError)
    }
}

/**
 * Success callback that ignores the info messages and leaves cart state alone; it only launches a
 * tracking event for the response.
 */
internal class CartSuccessLauncher(
    private val scope: CoroutineScope,
    private val repository: CartRepositoryImpl2,
) : (CartResponse, List<String>) -> Unit {

    override fun invoke(cartResponse: CartResponse, infoMessages: List<String>) {
        scope.launch {
            repository.trackDebugResponse("debug_request_cart_success", cartResponse)
        }
    }
}

/**
 * Error callback that only launches error tracking; the error is not passed on to any caller.
 */
internal class CartErrorHandler(
    private val scope: CoroutineScope,
    private val repository: CartRepositoryImpl2,
) : (ShoppingCartError) -> Unit {

    override fun invoke(error: ShoppingCartError) {
        scope.launch {
            repository.trackDebugError("debug_request_cart_error", error)
        }
    }
}

/**
 * updateCart runs before onSuccess, so the caller already sees the new cart state; tracking is
 * launched afterwards and is not awaited.
 */
internal class StockCheckedCartHandler(
    private val repository: CartRepositoryImpl2,
    private val onSuccess: () -> Unit,
    private val scope: CoroutineScope,
) : (CartResponse, List<String>) -> Unit {

    override fun invoke(cartResponse: CartResponse, infoMessages: List<String>) {
        repository.updateCart(cartResponse)
        onSuccess()
        scope.launch {
            repository.trackDebugResponse("debug_request_stock_checked_cart_success", cartResponse)
        }
    }
}

/**
 * The caller's error callback runs first, synchronously; tracking follows in a separate coroutine.
 */
internal class StockCheckedErrorHandler(
    private val onError: (ShoppingCartError) -> Unit,
    private val scope: CoroutineScope,
    private val repository: CartRepositoryImpl2,
) : (ShoppingCartError) -> Unit {

    override fun invoke(error: ShoppingCartError) {
        onError(error)
        scope.launch {
            repository.trackDebugError("debug_request_stock_checked_cart_error", error)
        }
    }
}

internal class InfoMessagesHandler(
    private val scope: CoroutineScope,
    private val repository: CartRepositoryImpl2,
) : (CartResponse, List<String>) -> Unit {

    override fun invoke(cartResponse: CartResponse, infoMessages: List<String>) {
        // Each info message is handled in its own coroutine.
        for (message in infoMessages) {
            // On the IO dispatcher these coroutines can run concurrently, so the stored messages
            // need not keep the order of infoMessages.
            scope.launch {
                repository.handleInfoMessage(message)
            }
        }
    }
}

internal class ErrorFilterHandler(
    private val scope: CoroutineScope,
    private val repository: CartRepositoryImpl2,
) : (ShoppingCartError) -> Unit {

    override fun invoke(error: ShoppingCartError) {
        // Only message errors are forwarded; all other errors are ignored.
        if (error is Message) {
            scope.launch {
                repository.handleMessageError(error)
            }
        }
    }
}

/**
 * Builds a suspend block for launch; nothing is tracked until the returned block is started in a
 * scope.
 */
internal fun cartSuccessTracking(
    repository: CartRepositoryImpl2,
    cartResponse: CartResponse,
): suspend CoroutineScope.() -> Unit = {
    repository.trackDebugResponse("debug_request_cart_success", cartResponse)
}

/**
 * Forwards the error first, then tracks it on the repository's SupervisorJob scope, so a failing
 * tracking coroutine does not cancel other cart work.
 */
internal class CartErrorNotifier(
    private val onError: (ShoppingCartError) -> Unit,
    private val repository: CartRepositoryImpl2,
) : (ShoppingCartError) -> Unit {

    override fun invoke(error: ShoppingCartError) {
        onError(error)
        // The repository itself serves as the coroutine scope here.
        repository.launch {
            repository.trackDebugError("debug_request_cart_error", error)
        }
    }
}

/**
 * Reports the new quantity of one item, taken from the server's answer rather than from the
 * requested quantity.
 */
internal class UpdateCartResponseHandler(
    private val repository: CartRepositoryImpl2,
    private val onCountUpdated: (Int) -> Unit,
    private val itemErpCode: String,
    private val scope: CoroutineScope,
) : (CartResponse, List<String>) -> Unit {

    override fun invoke(cartResponse: CartResponse, infoMessages: List<String>) {
        repository.updateCart(cartResponse)
        // For example, if the answer lists itemErpCode with quantity 3, onCountUpdated receives 3;
        // if the item is no longer in the cart, it receives 0.
        onCountUpdated(repository.getItemCount(cartResponse, itemErpCode))
        scope.launch {
            repository.trackDebugResponse("debug_update_cart_success", cartResponse)
        }
    }
}

/**
 * The remote (Mindshift) cart: every change goes to the cart API, and the cart it answers with is
 * the state the app shows. The cart id the server gives is kept in the config and sent as the
 * cart's cookie.
 */
class CartRepositoryImpl2(
    val cartApi: CartApi,
    private val productApi: ProductApi,
    private val rmsaApi: RmsaApi,
    private val checkoutApi: CheckoutApi,
    private val shoppingListDao: ShoppingListDao,
    private val cartMessageDao: CartMessageDao,
    private val networkStateMonitor: NetworkStateMonitor,
    private val cartItemMapper: CartItemMapper,
    private val authStateManager: AuthStateManager,
    val analyticsTracker: AnalyticsTracker,
    val configManager: ConfigManager,
    private val backendConfigRepository: BackendConfig,
    private val voucherManager: VoucherManager,
) : CartController, CoroutineScope {

    /**
     * With SupervisorJob, one failed child coroutine does not cancel its siblings or the scope.
     * Dispatchers.IO keeps DAO writes and blocking Retrofit calls off the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * Starts as Empty; it is replaced only by updateCart and patched only by
     * requestPaymentMethods.
     */
    private val cartState = MutableStateFlow<CartState>(CartState.Empty)
    /**
     * Null until setCustomerNumber is called; the value is copied into each CartItem built for add
     * requests.
     */
    private var customerNumber: Int? = null

    /**
     * HTTP status of the last call that got an answer through executeCall; stays 0 until then.
     * Thrown exceptions leave it unchanged, so a timeout is tracked with the previous code.
     */
    var responseCode: Int = 0
        private set
    /**
     * Set together with responseCode; calls that throw and the one-click checkout leave it
     * unchanged.
     */
    var lastRequestUrl: String = ""
        private set

    override fun observeCart(): Flow<CartState> = cartState

    override fun setCustomerNumber(customerNumber: Int) {
        this.customerNumber = customerNumber
    }

    fun getCustomerIdOf(): Int? = customerNumber

    /**
     * The country code is used both as the locale argument of several API calls and as the key of
     * stored cart messages.
     */
    fun getLocaleSuffixOf(): String = configManager.getConfig(Preference.CountryCode())

    fun getProductPrice(slimProduct: SlimProduct): Double = slimProduct.price

    /** The cart's cookie, "CART_ID=<id>" of the cart the server gave last; empty before the first. */
    fun resolveCartId(storedCartId: String): String =
        if (storedCartId.isNotEmpty()) "CART_ID=$storedCartId" else ""

    /** The id of the cart the server gave last; until then, the one kept in the config. */
    private var cartId: String = ""

    /**
     * Prefers the id from the last server answer and reads the config only while that is empty;
     * once updateCart has run, the config value is no longer consulted.
     */
    private fun currentCartId(): String = cartId.ifEmpty { configManager.getConfig(StateKey.CartId()) }

    /**
     * For example, cart id "abc" gives the cookie "CART_ID=abc"; with no id, an empty cookie is
     * sent.
     */
    private fun cookie(): String = resolveCartId(currentCartId())

    /**
     * Runs the call; an answer with an ERROR message goes to onError as that message, any other
     * answer to onSuccess with the texts of its warnings and infos.
     */
    suspend fun executeCall(
        call: Call<CartResponse>,
        onSuccess: (CartResponse, List<String>) -> Unit,
        onError: (ShoppingCartError) -> Unit,
    ) {
        // The blocking execute runs on the IO dispatcher whatever thread the caller uses.
        // SocketTimeoutException is an IOException, so it must be caught first or it would be
        // reported as IoError.
        val response = try {
            withContext(Dispatchers.IO) { call.execute() }
        } catch (e: SocketTimeoutException) {
            onError(ShoppingCartError.TimeoutError)
            return
        } catch (e: IOException) {
            IoErrorNotifier(onError).invoke()
            return
        }
        // Recorded for any answer, including non-2xx ones, before the body is checked.
        responseCode = response.code()
        lastRequestUrl = response.raw().request.url.toString()
        val body = response.body()
        // Retrofit returns no body for unsuccessful HTTP codes, so those answers are also reported
        // as IoError.
        if (body == null) {
            IoErrorNotifier(onError).invoke()
            return
        }
        // Only the first ERROR message is reported, and then onSuccess is not called at all.
        val error = body.messages.firstOrNull { it.level == Level.ERROR }
        if (error != null) {
            onError(cartItemMapper.toMessageModel(error))
        } else {
            // All remaining messages are passed on as their default texts, whatever their level.
            onSuccess(body, body.messages.map { it.defaultMessage })
        }
    }

    override suspend fun requestShoppingCart(onSuccess: () -> Unit, onError: (ShoppingCartError) -> Unit) {
        // The stock-check request sends the id both as a cookie and as an argument. On success,
        // the cart is updated and onSuccess is called before the messages are stored.
        executeCall(
            cartApi.getStock(cookie(), currentCartId()),
            { cartResponse, infoMessages ->
                StockCheckedCartHandler(this, onSuccess, this).invoke(cartResponse, infoMessages)
                InfoMessagesHandler(this, this).invoke(cartResponse, infoMessages)
            },
            StockCheckedErrorHandler(onError, this, this)
        )
    }

    /**
     * True for Empty and for a Cart whose hasProducts is false.
     */
    override suspend fun isCartEmpty(): Boolean =
        (cartState.value as? CartState.Cart)?.hasProducts != true

    override fun addToShoppingCart(
        slimProduct: SlimProduct,
        productDeliveryServiceOptions: List<String>,
        ignoreResponse: Boolean,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
        onFinish: (Int) -> Unit
    ) {
        // The quantity comes from the product's addToCartQuantity, and the customer number may be
        // null.
        val item = CartItem(
            slimProduct.getErpNumberForShoppingCart(),
            slimProduct.addToCartQuantity,
            getProductPrice(slimProduct),
            getCustomerIdOf(),
            productDeliveryServiceOptions
        )
        val resultHandler = AddToCartResultHandler(ignoreResponse, onSuccess, onFinish, this, slimProduct, this)
        // The cart id is read now, before the launch, so the error handler keeps the id that was
        // current when the add was requested.
        val errorHandler = AddToCartErrorHandler(this, this, currentCartId(), item)
        // Returns at once; all callbacks below run later on an IO thread.
        launch {
            executeCall(
                cartApi.addCartItem(cookie(), item),
                { cartResponse, infoMessages ->
                    updateCart(cartResponse)
                    // The state is already updated when the result handler runs.
                    resultHandler.onAddResult(cartResponse, infoMessages)
                },
                { error ->
                    errorHandler.onAddError(error)
                    // The error handler runs before the caller's onError.
                    onError(error)
                }
            )
        }
    }

    override fun addAllToShoppingCart(
        slimProducts: List<SlimProduct>,
        ignoreResponse: Boolean,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
        onFinish: () -> Unit
    ) {
        launch {
            // The steps run one after another in this coroutine: the adds, then a cart refresh,
            // then onFinish.
            AddToCartCoroutine(slimProducts, this@CartRepositoryImpl2, ignoreResponse, onSuccess, onError).addToCart()
            requestShoppingCart()
            onFinish()
        }
    }

    /** Hands the locally kept cart over to the remote cart. */
    suspend fun addItemsToCart(entities: List<ShoppingCartEntity>) {
        // Each local row becomes a CartItem with the same quantity and its price as a Double.
        val items = entities.map { CartItem(it.productErp, it.quantity, it.price.toDouble(), getCustomerIdOf()) }
        // There is no caller callback: on error, only Message errors are stored as cart messages,
        // and any other error is dropped.
        executeCall(
            cartApi.updateCartItemList(cookie(), getLocaleSuffixOf(), configManager.getConfig(Preference.LanguageCode()),
                CartItemListRequest(currentCartId(), erpQuantityDTOs = items)),
            { cartResponse, _ -> updateCart(cartResponse) },
            ErrorFilterHandler(this, this)
        )
    }

    override fun updateProduct(
        erpNumber: String,
        newQuantity: Int,
        selectedAdditionalServices: List<String>,
        onSuccess: (Int) -> Unit,
        onError: (ShoppingCartError) -> Unit
    ) {
        launch {
            // No price is sent here, only the new quantity and the selected services.
            executeCall(
                cartApi.updateCartItem(
                    cookie(),
                    getLocaleSuffixOf(),
                    configManager.getConfig(Preference.LanguageCode()),
                    CartItem(erpNumber, newQuantity, customerNumber = getCustomerIdOf(), additionalServices = selectedAdditionalServices)
                ),
                UpdateCartResponseHandler(this@CartRepositoryImpl2, onSuccess, erpNumber, this@CartRepositoryImpl2),
                CartErrorCallback(onError, this@CartRepositoryImpl2, this@CartRepositoryImpl2)
            )
        }
    }

    override fun deleteProductFromCart(
        erpNumber: String,
        onSuccess: (Int) -> Unit,
        onError: (ShoppingCartError) -> Unit
    ) {
        launch {
            // The success and error handlers are passed as bound method references.
            executeCall(
                cartApi.removeCart(cookie(), erpNumber),
                DeleteSuccessHandler(this@CartRepositoryImpl2, onSuccess, erpNumber, this@CartRepositoryImpl2)::onDeleteSuccess,
                DeleteErrorHandler(onError, this@CartRepositoryImpl2, this@CartRepositoryImpl2)::onDeleteError
            )
        }
    }

    /** Sets every line of the cart to zero in one request. */
    override fun clearCartContent(onSuccess: () -> Unit, onError: (ShoppingCartError) -> Unit) {
        // With no cart shown, onSuccess is called at once and no request is sent.
        val cart = (cartState.value as? CartState.Cart) ?: return onSuccess()
        // Only product rows are sent, each with quantity 0. For example, rows [message, A, B,
        // summary] send A:0 and B:0.
        val items = cart.items.filterIsInstance<ProductSection.Product>().map { CartItem(it.erpNumber, 0) }
        launch {
            executeCall(
                cartApi.updateCartItemList(cookie(), getLocaleSuffixOf(), configManager.getConfig(Preference.LanguageCode()),
                    CartItemListRequest(currentCartId(), erpQuantityDTOs = items)),
                { cartResponse, _ ->
                    updateCart(cartResponse)
                    onSuccess()
                },
                CartErrorNotifier(onError, this@CartRepositoryImpl2)
            )
        }
    }

    override suspend fun submitOneClickOrder(
        oneClickRequestData: OneClickRequestData,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit
    ) {
        // This path does not go through executeCall, so responseCode and lastRequestUrl are not
        // updated. A timeout lands here as a plain IOException.
        val response = try {
            withContext(Dispatchers.IO) {
                checkoutApi.oneClickCheckout(cookie(), getLocaleSuffixOf(), oneClickRequestData).execute()
            }
        } catch (e: IOException) {
            return IoErrorNotifier(onError).invoke()
        }
        val error = response.body()?.messages?.firstOrNull { it.level == Level.ERROR.name }
        when {
            // A failed HTTP status or a missing body takes precedence over any message in the
            // body.
            !response.isSuccessful || response.body() == null -> onError(ShoppingCartError.IoError)
            // The error's text is passed on, always with level ERROR.
            error != null -> onError(ShoppingCartError.Message(error.defaultMessage, ErrorLevel.ERROR))
            else -> onSuccess()
        }
    }

    override fun isOrderQuantityPerArticleReached(slimProduct: SlimProduct, variantErp: String): Boolean {
        // A blank variant (empty or whitespace only) falls back to the product's own ERP number.
        val erpNumber = variantErp.ifBlank { slimProduct.productErp }
        // An item not yet in the cart never counts as reached, even if addToCartQuantity alone is
        // over the limit.
        val quantity = lookup(erpNumber) ?: return false
        // The limit is the smaller of max order quantity and stock. For example, 3 in cart plus 2
        // to add is 5, which is over min(10, 4) = 4, so this returns true.
        return quantity + slimProduct.addToCartQuantity > minOf(slimProduct.maxOrderQuantity, slimProduct.availableStock)
    }

    override fun lookup(erp: String): Int? = cartState.value.findValueByErp(erp)

    /** Makes the server's cart the app's: its id, its item count and the rows shown. */
    fun updateCart(cartResponse: CartResponse) {
        val cart = cartResponse.payload
        // Sums units, not lines: lines of 2 and 3 give 5.
        val itemCount = cart.cartItems.sumOf { it.quantity }
        // Set synchronously, so the next cookie() uses the new id even before the config writes
        // below finish.
        cartId = cart.id
        // Config writes run in the background, and updateCart does not wait for them.
        launch {
            configManager.updateLocalConfig(StateKey.CartId(cart.id))
            configManager.updateLocalConfig(StateKey.ItemCountKey(itemCount))
        }
        // An empty answer resets the state to Empty, which also drops any payment methods.
        cartState.value = if (cart.cartItems.isEmpty()) {
            CartState.Empty
        } else {
            // Rows appear in this order: server messages first, then items, then the cost summary.
            val rows = cartItemMapper.toMessageEntities(cartResponse.messages) +
                cartItemMapper.toItemModels(
                    cart,
                    lowStocks = emptyList(),
                    isGlobalABTest10Active = false,
                    priceFormat = configManager.getConfig(PriceFormatDescriptor)
                ) +
                cartItemMapper.toCostSummary(cart, authStateManager.isLoggedIn())
            // Payment methods are carried over from the previous Cart, so the old list stays until
            // the new lookup answers.
            CartState.Cart(
                items = rows,
                hasProducts = true,
                totalSum = cart.totalCartValueWithoutPaymentFees,
                totalSumInCents = cart.totalCartValueWithoutPaymentFees.toBigDecimal().movePointRight(2),
                totalSumText = cartItemMapper.formatCartTotal(cart),
                allowedPaymentMethods = (cartState.value as? CartState.Cart)?.allowedPaymentMethods.orEmpty()
            )
        }
        // Payment methods are requested only for a non-empty cart, after the new state is set.
        if (cart.cartItems.isNotEmpty()) launch { requestPaymentMethods(cart) }
    }

    /** Asks the shop which payment methods it allows for this cart; the cart shown offers those. */
    private fun requestPaymentMethods(cart: com.velvevex.mobile.model.remote.cart.Cart) {
        // The sales channel is built from the country code and a fixed channel value.
        val request = RmsaRequestData(SalesChannel(getLocaleSuffixOf(), "05"), cart = cart.toRmsaCart())
        val methods = try {
            // A blocking call; it is safe to block here because it runs only inside a coroutine
            // launched on the IO dispatcher.
            rmsaApi.listPaymentMethodsInCart(backendConfigRepository.rmsaApiKey, request).execute().body()?.allowedPaymentMethods
        } catch (e: IOException) {
            null
        } ?: return
        // If the body or the list is missing, or an IOException was thrown, the state is left as
        // it was. If the cart became Empty in the meantime, it stays Empty.
        cartState.update { state -> if (state is CartState.Cart) state.copy(allowedPaymentMethods = methods) else state }
    }

    /**
     * Uses the first line whose ERP matches, and 0 when there is none.
     */
    fun getItemCount(cartResponse: CartResponse, erpNumber: String): Int =
        cartResponse.payload.cartItems.firstOrNull { it.erpNumber == erpNumber }?.quantity ?: 0

    /**
     * item_count is the number of lines, unlike the unit sum that updateCart writes to the config.
     */
    fun trackDebugResponse(eventName: String, cartResponse: CartResponse) {
        analyticsTracker.trackEvent(
            eventName,
            bundleOf("cart_id" to cartResponse.payload.id, "item_count" to cartResponse.payload.cartItems.size)
        )
    }

    fun trackDebugError(eventName: String, error: ShoppingCartError) {
        // response_code is the code of the last answered call, which need not be the call that
        // failed.
        analyticsTracker.trackEvent(eventName, bundleOf("error" to error.toString(), "response_code" to responseCode))
    }

    /** A warning or info of the server is kept as a cart message of the current country. */
    fun handleInfoMessage(message: String) {
        // Every text is stored as INFO, whatever its level in the server's answer.
        cartMessageDao.insertCartMessage(CartMessageEntity(getLocaleSuffixOf(), message, MessageType.INFO))
    }

    fun handleMessageError(error: Message) {
        // Levels other than WARNING and ERROR are stored as INFO.
        val type = when (error.level) {
            ErrorLevel.WARNING -> MessageType.WARNING
            ErrorLevel.ERROR -> MessageType.ERROR
            else -> MessageType.INFO
        }
        cartMessageDao.insertCartMessage(CartMessageEntity(getLocaleSuffixOf(), error.message, type))
    }
}
