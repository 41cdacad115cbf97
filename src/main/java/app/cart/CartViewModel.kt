/*
 * Drives the shopping cart screen. It turns the cart controller's state stream into UI state,
 * passes user actions to the controller (quantity changes, removals, adds, service options,
 * one-click and Google Pay orders), and reports them to several analytics trackers. Every derived
 * flow (emptiness, checkout, counts, filtered states) maps from cartItemsFlow, and one-off reads
 * take its first value. Shared mutable state has three parts: the A/B flags, set once in init
 * before the first cart load; the selected service options, rebuilt from each cart emission; and
 * the shopping list state, which is combined back into the cart. Results and errors reach the view
 * as Event values posted to LiveData from background coroutines.
 */
package app.cart

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.auth.AuthStateManager
import app.cart.callbacks.SlimProductListener
import app.cart2.CartController
import app.errors.CartException
import product.detail.ShoppingListState
import app.cart3.ShoppingCartError as CartError
import app.cart3.GooglePayConfig
import cart.ShoppingCartViewModel as DefaultCartRepository
import cart.ShoppingCartProducts
import app.cart4.CartState
import app.checkout5.CheckoutSession
import app.config.ConfigManager
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.abtest.FeatureFlag as AbTestFlag
import app.abtest.StateKey
import app.abtest.FeatureSetting
import app.abtest.Preference
import ui.lastseen.LastSeenProductsRepository
import app.lastseen2.LastSeenProductModel
import app.lastseen2.SliderState
import app.remoteconfig.TypedValue2
import app.firebase.putPairs
import app.device.toAnalyticsProduct
import app.device.toFirebaseProductModel
import app.animation2.AnimationJobs
import app.resources.RawResources
import app.lastseen2.LastSeenProductSliderModel
import app.resources.Drawables
import app.resource.ids.TranslationKeys
import app.salesforce.SalesforceRepository
import app.animation.AdditionalServicesTracker
import shoppinglist2.ShoppingListViewModel
import app.adjust.AdjustTracker
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import typography.TypographyStyles
import app.csrf.webview.OverlayStateHolder
import app.ui.helpers.StringUtils.hasContent
import app.voucher.VoucherManager
import appsupport.Event
import appsupport.JsonParser
import appsupport.collectToState
import com.google.android.gms.analytics.ecommerce.Product
import com.velvevex.mobile.model.local.PaymentOption
import com.velvevex.mobile.model.local.PaymentOptionType
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import com.velvevex.mobile.model.remote.cart.error.Message
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.google.PaymentData
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.response.google.toOneClickRequestData
import com.velvevex.mobile.tracking.adjust.repository.mapping.model.AdjustProduct
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.CartOperationTrackingBundle
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.FirebaseProductModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.math.BigDecimal
import app.cart3.ShoppingCartError
import app.model.ShoppingListEntity
import app.resources.CartStatusCode
import app.resources.AnimationIds
import app.resources.ResourceIdsSecond
import appsupport.Event2
import kotlinx.coroutines.flow.filter
import product.detail.ProductSection
import product.detail.ProductSection.Product as ProductState
import app.abtest.Preference.PaymentTrackingAlreadyDoneThisRun
import kotlin.coroutines.CoroutineContext

class CartViewModel(
    private val analyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val shoppingListRepository: ShoppingListViewModel,
    private val overlayAnimationUtils: OverlayStateHolder,
    private val adjustUtils: AdjustTracker,
    private val cartRepository: CartController,
    private val salesforceRepository: SalesforceRepository,
    private val authStateManager: AuthStateManager,
    private val configRepository: ConfigManager,
    private val translationUtils: TranslationFormatter,
    val lastSeenRepository: LastSeenProductsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val isTablet: Boolean,
    private val shoppingListInCartRepository: ShoppingCartProducts,
    val additionalServicesUtils: AdditionalServicesTracker,
    override val typography: TypographyStyles,
    private val voucherRepository: VoucherManager,
) : ViewModel(), CheckoutSession, SlimProductListener {

    /** Whether the user has already been warned about scarcity. */
    private var hasSoldOutAlert = false

    /**
     * Set to true by applyAbTestFlags when the remote experiment or its local override has a
     * value; each emitted Cart state copies it.
     */
    private var isAbTestActive = false

    /**
     * Holds the toString() of the error from a failed add or one-click order; postValue lets
     * background coroutines write it.
     */
    private val _errorMessageEvent = MutableLiveData<Event<String>>()
    /**
     * Pairs of (ERP number, service type) for every additional service currently selected. Each
     * cart emission rebuilds it, onServiceOptionChanged edits it, and updateQuantity reads it to
     * send a product's services along with its quantity.
     */
    private val selectedServiceOptions = MutableLiveData<List<Pair<String, String>>>(emptyList())

    /**
     * Starts as Loading, and because a StateFlow always holds a value, the combine below can emit
     * as soon as the cart emits. The section is appended only after refreshShoppingListExcluding
     * has emitted a ShoppingList state.
     */
    val shoppingListState = MutableStateFlow<ShoppingListState>(ShoppingListState.Loading)

    // Adds the shopping list section below the cart products once it has content.
    override val cartItemsFlow: Flow<CartState> =
        cartRepository.observeCart().distinctUntilChanged().combine(shoppingListState) { state, shoppingList ->
            if (state is CartState.Cart) {
                // A side effect inside the flow: each collection of cartItemsFlow runs it again,
                // so every collector of a derived flow triggers its own rebuild of the service
                // options.
                updateSelectedServiceOptions(state.items)
                // A copy is made so that appending the shopping list section leaves the
                // controller's own item list unchanged.
                val list = state.items.toMutableList()
                // The section is added only when the cart holds at least one ProductSection.Product
                // and the shopping list has reached Content.
                if (list.filterIsInstance<ProductSection.Product>().isNotEmpty() &&
                    shoppingList is ShoppingListState.ShoppingList
                ) {
                    list.add(ProductSection.ShoppingListInCart(shoppingList))
                }
                // isAbTestActive and isLegacyPayment are read at emission time, so these states
                // carry the values that applyAbTestFlags left in init.
                state.copy(
                    items = list,
                    isAbTestActive = isAbTestActive,
                    isLegacyPayment = isLegacyPayment
                )
            } else {
                // Any non-Cart state, such as Loading or Empty, passes through unchanged and
                // without the shopping list section.
                state
            }
        }

    /**
     * True for every non-Cart state and for a Cart with no items. A Loading state therefore counts
     * as empty.
     */
    private val isCartEmptyFlow: Flow<Boolean> =
        cartItemsFlow.map { state -> state !is CartState.Cart || state.items.isEmpty() }

    /**
     * The reverse of isCartEmptyFlow: checkout is possible only for a Cart state with at least one
     * item.
     */
    val canCheckoutFlow: Flow<Boolean> =
        cartItemsFlow.map { state -> state is CartState.Cart && state.items.isNotEmpty() }

    /**
     * The expanded/collapsed flag. Only toggleExpanded writes it, and the public toggle exposes it
     * read-only.
     */
    private val toggleState = MutableStateFlow(false)
    override val toggle: StateFlow<Boolean> = toggleState

    /**
     * Counts every entry in items, whatever its ProductSection kind. Because it is combined with
     * toggle, it emits again, with the same count, whenever the toggle flips.
     */
    val cartCountFlow: Flow<Int> =
        cartItemsFlow.combine(toggle) { state, _ -> (state as? CartState.Cart)?.items?.size ?: 0 }

    /**
     * Carries either a CartException code from loadCart or 0, which stands for the generic failure
     * used by showCartError and the one-click checkout paths.
     */
    private val _errorCodeEvent = MutableLiveData<Event<Int>>()

    /**
     * These labels are translated once, at construction, and do not change for the life of this
     * instance.
     */
    override val cartTitle: String = translationUtils.getTranslatedString(TranslationKeys.cartTitle)
    override val continueText: String = translationUtils.getTranslatedString(TranslationKeys.continueText)
    override val emptyCartText: String = translationUtils.getTranslatedString(TranslationKeys.emptyCartText)
    override val checkoutLabel: String = translationUtils.getTranslatedString(TranslationKeys.checkoutLabel)
    override val summaryText: String = translationUtils.getTranslatedString(TranslationKeys.summaryText)

    /**
     * Stays true unless the "a2_rueckgaberecht" variant applies. It is declared above the init
     * block so that its initializer runs first and does not overwrite what applyAbTestFlags
     * writes.
     */
    private var isLegacyPayment = true

    /**
     * Empty unless one of the two A/B variants in applyAbTestFlags replaces it with a translated
     * hint.
     */
    override var paymentMethodTag: String = ""

    private val _clearEvent = MutableLiveData<Event<Any>>()
    private val _productRemovedEvent = MutableLiveData<Event<SlimProduct>>()
    private val _addToCartEvent = MutableLiveData<Event<SlimProduct>>()

    /**
     * The feature flag is read once at construction; later config changes do not reach this value.
     */
    val isNativePaymentEnabled: Boolean = getConfigValue(FeatureFlag.ShowGooglePayButtonInCheckout)

    /**
     * Starts as Loading with the translated title; loadLastSeenProducts replaces it with a Slider
     * state.
     */
    val lastSeenState =
        MutableStateFlow<SliderState>(SliderState.Loading(translationUtils.getTranslatedString(TranslationKeys.lastSeenTitle)))

    /**
     * A mutable slider model that loadLastSeenProducts fills alongside lastSeenState.
     */
    var lastSeenSlider = LastSeenProductSliderModel(translationUtils.getTranslatedString(TranslationKeys.lastSeenTitle))
        private set

    var showLastSeen: Boolean = shouldShowLastSeen()
        private set

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block therefore
     * comes after isLegacyPayment and paymentMethodTag, so their defaults are in place before
     * applyAbTestFlags changes them.
     */
    init {
        applyAbTestFlags()
        loadCart()
        showLastSeen = shouldShowLastSeen()
    }

    val clearEvent: LiveData<Event<Any>> get() = _clearEvent
    val productRemovedEvent: LiveData<Event<SlimProduct>> get() = _productRemovedEvent
    val addToCartEvent: LiveData<Event<SlimProduct>> get() = _addToCartEvent
    val errorMessageEvent: LiveData<Event<String>> get() = _errorMessageEvent
    val errorCodeEvent: LiveData<Event<Int>> get() = _errorCodeEvent

    /**
     * A generic typed read of a config value; the TypedValue2 key fixes the result type T.
     */
    private fun <T> getConfigValue(configuration: TypedValue2<T>): T =
        configRepository.getConfig(configuration)

    /**
     * The currency code used for the PayPal amount.
     */
    private fun getCurrencyCode(): String = configRepository.getConfig(ConfigKey.CurrencyCode)

    /** Last part of the stored locale, e.g. the "DE" of "de_DE". */
    private fun getLanguageCode(): String =
        configRepository.getConfig(Preference.CountryCode()).split("_").last()

    /**
     * The stored language preference, used as the first half of the PayPal locale.
     */
    private fun getLocaleLanguage(): String = configRepository.getConfig(Preference.LanguageCode())

    /**
     * A one-element list holding the suffix from getLanguageCode.
     */
    fun getLanguageCodes(): List<String> = listOf(getLanguageCode())

    /**
     * Reads a remote config value as a String array and gives an empty array when the tracker
     * returns null.
     */
    private fun getStringArrayConfig(parameterName: String): Array<String> =
        firebaseUtils.getRemoteConfigValueAs(parameterName, Array<String>::class.java) ?: arrayOf()

    /**
     * runBlocking blocks the calling thread until cartItemsFlow emits its first state. A non-Cart
     * state gives 0.0f.
     */
    private fun cartTotalValue(): Float = runBlocking {
        val state = cartItemsFlow.first()
        if (state is CartState.Cart) state.totalSum else 0.0f
    }

    /**
     * Returns totalSumInCents as text, or "0" for any non-Cart state. Like cartTotalValue, it
     * blocks until the first cart state arrives.
     */
    fun getCartTotalPrice(): String = runBlocking {
        val state = cartItemsFlow.first()
        (if (state is CartState.Cart) state.totalSumInCents else BigDecimal(0)).toString()
    }

    /**
     * Example: a product "123" whose services are A (selected) and B (not selected) gives [("123",
     * "A")]. postValue is used because this runs inside flow collection off the main thread.
     */
    private fun updateSelectedServiceOptions(cartItems: List<ProductSection>) {
        val list = ArrayList<Pair<String, String>>()
        for (product in cartItems.filterIsInstance<ProductSection.Product>()) {
            for (model in product.additionalServices.filter { it.selected }) {
                list.add(Pair(product.erpNumber, model.type))
            }
        }
        selectedServiceOptions.postValue(list)
    }

    /**
     * Both conditions must hold: stored last-seen products and the feature flag.
     */
    private fun shouldShowLastSeen(): Boolean =
        lastSeenRepository.hasLastSeenProducts() && getConfigValue(FeatureFlag.ShowLastSeenWidgetInEmptyCart)

    private fun isUserLoggedOut(): Boolean = !authStateManager.isLoggedIn()

    /**
     * Active when either the remote config value or the local override has content.
     */
    private fun isNativePaymentTestActive(): Boolean {
        val override = getConfigValue(AbTestFlag.Test15())
        return hasContent(firebaseUtils.getRemoteConfigValue("ab_15_native_payment")) || hasContent(override)
    }

    private fun emitClearEvent() {
        _clearEvent.postValue(Event(Any()))
    }

    /**
     * Native payment is offered only to logged-out users who are in the active test.
     */
    private fun isNativePaymentAvailable(): Boolean = !authStateManager.isLoggedIn() && isNativePaymentTestActive()

    private fun isShoppingListEnabled(): Boolean = getConfigValue(FeatureFlag.ShowWishlistInCart)

    /**
     * Both tracking settings must be enabled; if either is off, trackAdjustCart skips the plain
     * cart event.
     */
    private fun isAdjustTrackingAllowed(): Boolean {
        val analyticsAllowed = getConfigValue(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled())
        val marketingAllowed = getConfigValue(FeatureSetting.IsTrackingForMarketingCloudEnabled())
        return analyticsAllowed && marketingAllowed
    }

    // Re-reads the in-cart items each time itemCountFlow emits, starting from an empty
    // list. It runs in viewModelScope, so it keeps updating after any single refresh ends.
    private val inCartErpNumbersState by lazy {
        shoppingListRepository.getItemCountFlow().map { shoppingListInCartRepository.getAvailableProducts(emptyList()).map { it.erpNumber } }
            .collectToState(viewModelScope, emptyList<String>())
    }

    /** Reloads the shopping list section, leaving out the cart product with the given ERP number. */
    private fun refreshShoppingListExcluding(itemToRemove: String = "") {
        // When the feature is off, shoppingListState stays Loading, so the combine in
        // cartItemsFlow never adds the section.
        if (!isShoppingListEnabled()) return
        viewModelScope.launch(dispatcher) {
            // Takes one snapshot of the cart. Excluding the given ERP number keeps a product that
            // is being deleted out of the IDs sent to the shopping list lookup.
            val productIds = when (val state = cartItemsFlow.first()) {
                is CartState.Cart -> state.items
                    .filterIsInstance<ProductSection.Product>()
                    .filter { it.erpNumber != itemToRemove }
                    .map { it.productId }
                    .toList()

                else -> emptyList()
            }
            // Items with an energy label are dropped before the first three are taken.
            val items = shoppingListRepository.getPurchasableItems(productIds)
                .filter { !it.hasEnergyLabel }
            val itemsInCart = shoppingListInCartRepository.getAvailableProducts(emptyList())
            // At most three items are shown. hasMore depends on the in-cart list: four entries
            // give true, three give false.
            val shownItems = items.take(3)
            val hasMore = itemsInCart.size > 3
            val title = translationUtils.getTranslatedString(TranslationKeys.shoppingListTitle)
            val showAllText = translationUtils.getTranslatedString(TranslationKeys.shoppingListShowAll)
            // Emitting here makes cartItemsFlow's combine emit again, now with the
            // ShoppingListInCart section attached.
            shoppingListState.emit(ShoppingListState.ShoppingList(shownItems, inCartErpNumbersState, hasMore, title, showAllText))
        }
    }

    /** Remote A/B test "android_ab_test_02", which can be overridden locally. */
    private fun applyAbTestFlags() {
        // The override is read first; when both it and the remote value are empty, the method
        // returns and every payment default stays.
        val override: CharSequence = getConfigValue(AbTestFlag.Test2())
        val experiment = firebaseUtils.getRemoteConfigValue("android_ab_test_02")
        if (experiment.isEmpty() && override.isEmpty()) return

        isAbTestActive = true
        // Either source can select a variant, and "a1" is checked first. If the remote value says
        // "a1_sichere_bestellung" and the override says "a2_rueckgaberecht", the a1 branch runs.
        if (experiment == "a1_sichere_bestellung" || override == "a1_sichere_bestellung") {
            paymentMethodTag = translationUtils.getTranslatedString(TranslationKeys.secureOrderHint)
        } else if (experiment == "a2_rueckgaberecht" || override == "a2_rueckgaberecht") {
            isLegacyPayment = false
            paymentMethodTag = translationUtils.getTranslatedString(TranslationKeys.returnPolicyHint)
        }
        // Only the remote value becomes a user property; a local override alone does not set it.
        if (hasContent(experiment)) {
            firebaseUtils.setUserProperty("android_ab_test_02", experiment)
        }
    }

    /** Products that need a choice first (digital, variants, staggering) open the product page instead. */
    private fun addToCart(slimProduct: SlimProduct) {
        // A plain product is added directly. Success plays the add-to-cart overlay animation, and
        // an error posts its text to errorMessageEvent.
        if (!slimProduct.isDigital && !slimProduct.hasVariants && !slimProduct.hasSalesStaggering) {
            viewModelScope.launch(dispatcher) {
                addProductWithCallbacks(
                    slimProduct,
                    { overlayAnimationUtils.playOverlayAnimation(AnimationJobs(RawResources.animation_addtocart)) },
                    { error -> _errorMessageEvent.postValue(Event(error.toString())) }
                )
            }
        } else {
            // The view receives the product through addToCartEvent and decides how to continue.
            _addToCartEvent.postValue(Event(slimProduct))
        }
    }

    /**
     * Only reports the removal to both trackers; it does not change the cart. removeProduct and
     * updateQuantity call it after the controller has acted.
     */
    private fun removeFromCart(product: ProductSection.Product) {
        analyticsUtils.trackCartEvent(product.googleAnalyticsProduct, "remove")
        // A missing price is reported as 0.0, and the two unused product fields are sent as empty
        // strings.
        val price = product.singlePrice.get()
        firebaseUtils.trackRemoveFromCart(
            FirebaseProductModel(
                product.productId.toString(),
                product.title,
                product.subTitle,
                "",
                "",
                price = price?.price?.toDouble() ?: 0.0
            )
        )
    }

    /**
     * productActionList becomes the list name in the analytics cart event; low stock is passed as
     * the isAlmostSold custom dimension.
     */
    private fun trackAddToCart(slimProduct: SlimProduct, productActionList: String) {
        val product: Product = slimProduct.toAnalyticsProduct()
        val customDimensions = CustomDimensions(isAlmostSold = slimProduct.stockValueIsLow)
        analyticsUtils.trackCartEvent(product, "add", productActionList, customDimensions)
        firebaseUtils.trackAddToCart(slimProduct.toFirebaseProductModel())
    }

    /** Build the Adjust product list from the current cart state. */
    private suspend fun fetchAdjustProducts(): List<AdjustProduct> {
        // Each product contributes its price (0.0f when missing), its quantity from
        // getInitialCount() and its product ID. Non-Cart states give an empty list.
        val state = cartItemsFlow.first()
        return if (state is CartState.Cart) {
            state.items.filterIsInstance<ProductSection.Product>()
                .map { product ->
                    AdjustProduct(
                        product.singlePrice.get()?.price ?: 0.0f,
                        product.cartQuantityHandler.getInitialCount(),
                        product.productId.toString()
                    )
                }
        } else {
            emptyList()
        }
    }

    /**
     * Returns null without launching anything when the JSON cannot be parsed into PaymentData.
     * Otherwise the order is sent tagged "GPAY", and any error text goes to errorMessageEvent.
     */
    fun payWithGooglePay(paymentData: String, onSuccess: () -> Unit): Job? {
        val googleData = JsonParser.fromJson(paymentData, PaymentData::class.java)
        return if (googleData != null) {
            viewModelScope.launch(dispatcher) {
                cartRepository.submitOneClickOrder(
                    googleData.toOneClickRequestData("GPAY"),
                    { onSuccess() },
                    { error -> _errorMessageEvent.postValue(Event(error.toString())) }
                )
            }
        } else {
            null
        }
    }

    fun checkoutWithOneClick(orderDetails: OneClickRequestData, onSuccess: () -> Unit): Job =
        viewModelScope.launch(dispatcher) {
            // The inner launch is a child of the outer job, so the returned Job completes only
            // after the order call has finished.
            launch {
                cartRepository.submitOneClickOrder(
                    orderDetails,
                    { onSuccess() },
                    { error -> _errorMessageEvent.postValue(Event(error.toString())) }
                )
            }
        }

    /**
     * The config value decides whether the express checkout path is used.
     */
    fun isExpressCheckoutEnabled(): Boolean = getConfigValue(ConfigKey.IsMindshiftCheckout)

    /**
     * Fills both the slider model and lastSeenState from one repository read, and marks the model
     * as no longer loading.
     */
    fun loadLastSeenProducts() {
        viewModelScope.launch(dispatcher) {
            val list = lastSeenRepository.getLastSeenProducts()
            lastSeenSlider.setProducts(list)
            lastSeenSlider.isLoading.set(false)
            val title = translationUtils.getTranslatedString(TranslationKeys.lastSeenTitle)
            val showAllText = translationUtils.getTranslatedString(TranslationKeys.lastSeenShowAll)
            lastSeenState.emit(SliderState.Slider(list, showAllText, title))
        }
    }

    /**
     * Example: checking service "X" on ERP "123" appends ("123", "X") and tracks the selection,
     * while unchecking removes the first equal pair. The current quantity is then sent again
     * through updateQuantity, so the controller receives the new set of services.
     */
    fun onServiceOptionChanged(
        erpNumber: String,
        serviceOptionModel: ProductDeliveryServiceOptionModel,
        checkedState: Boolean
    ) {
        // LiveData.setValue must be called on the main thread, so this method expects to run
        // there.
        val list = (selectedServiceOptions.value ?: emptyList()).toMutableList()
        val pair = Pair(erpNumber, serviceOptionModel.type)
        if (checkedState) {
            list.add(pair)
            additionalServicesUtils.trackSelection(serviceOptionModel.type, erpNumber, "cart")
        } else {
            list.remove(pair)
        }
        selectedServiceOptions.value = list
        // If the controller has no quantity for this ERP number, 0 is sent. The bare Product
        // carries only the ERP number, which is all updateQuantity reads from it when the quantity
        // does not drop.
        val quantity = cartRepository.lookup(erpNumber) ?: 0
        updateQuantity(ProductSection.Product(erpNumber = erpNumber), quantity)
    }

    /**
     * Returns the Job of a fresh loadCart so callers can wait for the reload.
     */
    fun reloadCart(): Job = loadCart()

    /** A product went into the cart from outside the cart screen (the cross-selling dialog): the cart is read again. */
    fun onProductAdded() {
        reloadCart()
    }

    /** A cart quantity changed from outside the cart screen: the cart is read again. */
    fun onQuantityChanged() {
        reloadCart()
    }

    /** An add that failed without a message shows the generic error, as a failed cart load does. */
    fun showCartError() {
        // 0 is the code for the generic error, the same one the one-click failure paths post.
        _errorCodeEvent.postValue(Event(0))
    }

    /**
     * The shopping list is refreshed only after a successful request. A CartException posts its
     * code, and other exception types are not caught here.
     */
    fun loadCart(): Job = viewModelScope.launch(dispatcher) {
        try {
            cartRepository.requestShoppingCart()
            refreshShoppingListExcluding()
        } catch (exception: CartException) {
            _errorCodeEvent.postValue(Event(exception.code))
        }
    }

    fun setHasSoldOutAlert(value: Boolean) {
        // Arms updateSoldOutAlert, which resets the flag after its next check.
        hasSoldOutAlert = value
    }

    /**
     * Each call flips the value read when the coroutine runs.
     */
    fun toggleExpanded(): Job = viewModelScope.launch(dispatcher) {
        toggleState.emit(!toggleState.value)
    }

    fun addProductWithCallbacks(
        slimProduct: SlimProduct,
        onSuccess: () -> Unit,
        onError: (CartError) -> Unit
    ) {
        // Salesforce tracking, analytics add tracking and the shopping list refresh all run in
        // onFinish, which receives the added quantity. Every add through this path is reported with
        // the list name "reco_home_bestseller".
        cartRepository.addToShoppingCart(
            slimProduct,
            ignoreResponse = false,
            onSuccess = { onSuccess() },
            onError = { error -> onError(error) },
            onFinish = { quantity: Int ->
                viewModelScope.launch(dispatcher) {
                    // Launched on its own, so the analytics tracking and the list refresh below do
                    // not wait for the Salesforce call.
                    salesforceRepository.sendAddToCart(slimProduct.productErp, quantity, slimProduct.price)
                }
                trackAddToCart(slimProduct, "reco_home_bestseller")
                refreshShoppingListExcluding()
            }
        )
    }

    /**
     * Suspends until the cart emits. The event is sent only when the cart is not empty and the
     * user is logged out; the test state picks the action label.
     */
    override suspend fun trackNativePaymentExperiment() {
        if (!isCartEmptyFlow.first() && isUserLoggedOut()) {
            firebaseUtils.trackEvent("ab_15_nav_cart_notempty_logged_out")
            analyticsUtils.trackEvent(
                "ab_15_native_payments",
                if (isNativePaymentTestActive()) "a1_native_payments" else "ab_15_no_payments"
            )
        }
    }

    fun removeLastSeenProduct(lastSeenProductModel: LastSeenProductModel): Job =
        viewModelScope.launch(dispatcher) {
            // Runs on the dispatcher because the repository removal is a suspend call.
            lastSeenRepository.remove(lastSeenProductModel)
        }

    /**
     * Clears only when the controller is an instance of the type imported as
     * DefaultCartRepository; for any other controller the job does nothing.
     */
    fun resetCart(): Job = viewModelScope.launch(dispatcher) {
        (cartRepository as? DefaultCartRepository)?.clearCartContent()
    }

    fun trackGoToCheckout() {
        // The same checkout step goes to Google Analytics, Firebase (with cart ID, customer number
        // and login state) and Adjust.
        analyticsUtils.trackEvent("checkout", "go_to_checkout_new_cta")
        firebaseUtils.trackEvent(
            "checkout_go_to_checkout_new_cta",
            CartOperationTrackingBundle().create(
                getConfigValue(StateKey.CartId()),
                customerNumber = authStateManager.getCustomerNumber(),
                isLoggedIn = authStateManager.isLoggedIn()
            )
        )
        firebaseUtils.trackEvent("checkout_all")
        adjustUtils.trackEvent("ADJUST_EVENT_TOKEN_CHECKOUT")
    }

    fun removeProduct(product: ProductSection.Product): Job = viewModelScope.launch(dispatcher) {
        // The deletion callback refreshes the shopping list without this ERP number. The removal
        // is tracked once deleteProductFromCart returns.
        cartRepository.deleteProductFromCart(product.erpNumber, { refreshShoppingListExcluding(product.erpNumber) })
        removeFromCart(product)
    }

    fun trackLastSeenProductClick(lastSeenProduct: LastSeenProductModel) {
        // The product click is recorded under the list name "reco_home_last_seen", followed by a
        // widget event.
        analyticsUtils.trackProductListClick("reco_home_last_seen", lastSeenProduct.googleAnalyticsProduct)
        analyticsUtils.trackEvent("last_seen_widget_cart", "open_pdp")
    }

    /** HTML page that hosts the PayPal express button in a web view. */
    override fun buildPayPalButtonHtml(): String {
        // Example: a language "de" and a stored country locale "de_DE" produce locale=de-DE in the
        // iframe URL.
        val language = getLocaleLanguage()
        val country = getLanguageCode()
        val cartId = getConfigValue(StateKey.CartId())
        // cartTotalValue blocks until the first cart state arrives. The Float is written as its
        // plain toString(), so 19.99f appears as 19.99.
        val amount = cartTotalValue()
        val currency = getCurrencyCode()
        // The iframe src is a relative path, so it resolves against the base URL the web view
        // loads this HTML with.
        return """
            <header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></header>
            <head>
            <body style="margin:0px;padding:0px;overflow:hidden">
            <iframe title="PAYPAL Button" style="overflow: hidden;" 
            src="/payments/express/paypal?locale=$language-$country&companyAccount=ExampleMerchantAccount&cartId=$cartId&amount=$amount&currency=$currency&salesChannel=ANDROID" data-v-f98a2f81="" frameborder="0" 
            height="100%" width="100%"></iframe>
            </body>
    """.trimIndent()
    }

    fun clearVoucherMessage() {
        // Setting an empty Message replaces any voucher message currently held.
        voucherRepository.setMessage(Message())
    }

    fun trackNativePaymentClick(method: String) {
        // Only "gpay" counts as Google Pay; every other method string is tracked as PayPal.
        firebaseUtils.trackEvent(if (method == "gpay") "ab_15_tab_native_payment_cart" else "ab_15_tab_paypal_cart")
        firebaseUtils.trackEvent(
            "native_payment_click",
            Bundle().putPairs(
                "cart_id" to getConfigValue(StateKey.CartId()),
                "payment_method" to method
            )
        )
        analyticsUtils.trackEvent("native_payment", if (method == "gpay") "gpay_click" else "paypal_click")
    }

    fun trackNativePaymentError(errorCode: Int, method: String) {
        firebaseUtils.trackEvent(
            "native_payment_error",
            Bundle().putPairs(
                "cart_id" to getConfigValue(StateKey.CartId()),
                "payment_method" to method
            )
        )
        // Example: error code 402 with cart ID "abc" gives the label "402|abc".
        val label = "$errorCode|${getConfigValue(StateKey.CartId())}"
        analyticsUtils.trackEvent("native_payment", if (method == "gpay") "gpay_error" else "paypal_error", label)
    }

    override fun getPaymentOrigin(): String {
        // Keeps only the scheme and host of the configured base URL, so any port, path or query is
        // dropped from the origin.
        val uri = Uri.parse(configRepository.getConfig(ConfigKey.MindshiftBaseUrl))
        return "${uri.scheme}://${uri.host}"
    }

    fun updateSoldOutAlert(cartViewState: CartState.Cart) {
        val products = cartViewState.items.filterIsInstance<ProductSection.Product>()
        // Example: with the flag armed, a nearly sold-out product, a threshold of 100 and a
        // totalSum of 120.5, both events fire. Without the remote threshold, only the first one
        // fires.
        if (products.any { it.nearlySoldOut } && hasSoldOutAlert) {
            firebaseUtils.trackEvent("navigation_cart_almost_sold_out")
            val threshold = firebaseUtils.getRemoteConfigValueAs("android_rc_cart_threshold", Int::class.java)
            if (threshold != null && cartViewState.totalSum >= threshold) {
                firebaseUtils.trackEvent("navigation_cart_scarcity_threshold")
            }
        }
        // Reset after every check, so each setHasSoldOutAlert(true) allows at most one round of
        // events.
        hasSoldOutAlert = false
    }

    override fun onProductSelected(product: SlimProduct) {
        // Selecting a product in the listener goes through the same add-or-open decision as
        // addToCart(SlimProduct).
        addToCart(product)
    }

    private fun trackProductSelection(erpNumber: String) {
        // The ERP number is sent as the event label.
        analyticsUtils.trackEvent("cart", "change_quantity", erpNumber)
    }

    fun trackCartScreen() {
        // The same screen path is reported to both trackers.
        analyticsUtils.trackScreen("/cart/")
        firebaseUtils.trackScreenView("/cart/")
    }

    override fun onDismissed() {
        // The dismissal reaches the view through clearEvent.
        emitClearEvent()
    }

    fun trackSearchClick() {
        firebaseUtils.trackEvent("search_cart")
        analyticsUtils.trackEvent("search_cart", "click")
    }

    /**
     * Requires the logged-out native payment test and the cart's Google Pay flag.
     */
    override fun isGooglePayVisible(): Boolean =
        isNativePaymentAvailable() && configRepository.getConfig(FeatureFlag.ShowGooglePayButtonInCart)

    fun trackAdjustCart() {
        // Launched without the dispatcher, so it runs on viewModelScope's default main dispatcher.
        viewModelScope.launch {
            val list = fetchAdjustProducts()
            // An empty product list sends the plain cart token only when tracking is allowed; a
            // non-empty list is sent as a cart event without that check.
            if (list.isEmpty()) {
                if (isAdjustTrackingAllowed()) {
                    adjustUtils.trackEvent("ADJUST_EVENT_TOKEN_CART")
                }
            } else {
                adjustUtils.trackCartEvent(list)
            }
        }
    }

    /** Tracks the first display of each native payment method only once. */
    override fun onNativePaymentDisplayed(displayed: Boolean, method: String) {
        // Methods already tracked in this run are skipped. The new list is saved in a separate
        // coroutine, while both tracking events are sent right away.
        val trackedMethods = getConfigValue(Preference.PaymentTrackingAlreadyDoneThisRun())
        if (trackedMethods.contains(method)) return
        viewModelScope.launch(dispatcher) {
            configRepository.updateLocalConfig(Preference.PaymentTrackingAlreadyDoneThisRun(trackedMethods + method))
        }
        firebaseUtils.trackEvent(
            "native_payment_displayed",
            Bundle().putPairs("displayed" to displayed.toString(), "payment_method" to method)
        )
        val label = displayed.toString()
        analyticsUtils.trackEvent(
            "native_payment",
            if (method == "gpay") "gpay_displayed" else "paypal_displayed",
            label
        )
    }

    fun trackLastSeenShowAll() {
        analyticsUtils.trackEvent("last_seen_widget_cart", "show_all")
    }

    fun trackVoucherClick() {
        analyticsUtils.trackEvent("voucher", "click", "cart_message")
        firebaseUtils.trackEvent("voucher", Bundle().putPairs("voucher" to "cart_message"))
    }

    /**
     * The old quantity is read before the update. The callback reports a removal only when the
     * quantity drops: 3 to 1 is tracked, 3 to 5 is not.
     */
    fun updateQuantity(product: ProductSection.Product, quantity: Int): Job =
        viewModelScope.launch(dispatcher) {
            val oldQuantity = cartRepository.lookup(product.erpNumber) ?: 0
            // Only the services selected for this product's ERP number are sent with the new
            // quantity.
            val services = selectedServiceOptions.value
                ?.filter { it.first == product.erpNumber }
                ?.map { it.second }
                ?: emptyList()
            cartRepository.updateProduct(product.erpNumber, quantity, services, {
                if (quantity < oldQuantity) {
                    removeFromCart(product)
                }
            })
        }

    /**
     * The card networks and auth methods come from remote config arrays (empty when missing);
     * everything else comes from config keys. The country code is the locale suffix from
     * getLanguageCode.
     */
    fun buildNativePaymentConfig(): GooglePayConfig = GooglePayConfig(
        allowedAuthMethods = getStringArrayConfig("native_payment_allowed_auth_methods"),
        allowedCardNetworks = getStringArrayConfig("native_payment_allowed_card_networks"),
        gatewayMerchantId = configRepository.getConfig(ConfigKey.GooglePayGatewayMerchantId),
        merchantId = configRepository.getConfig(ConfigKey.GooglePayMerchantId),
        countryCode = getLanguageCode(),
        currencyCode = configRepository.getConfig(ConfigKey.CurrencyCode),
        gateway = configRepository.getConfig(ConfigKey.GooglePayGateway),
        merchantName = configRepository.getConfig(ConfigKey.GooglePayMerchantName),
        billingAddressRequired = configRepository.getConfig(ConfigKey.GooglePayBillingAddressRequired),
        shippingAddressRequired = configRepository.getConfig(ConfigKey.GooglePayShippingAddressRequired),
        existingPaymentMethodRequired = configRepository.getConfig(ConfigKey.GooglePayExistingPaymentMethodRequired)
    )

    /** Payment badges for the remote A/B test "android_ab_test_14", which can be overridden locally. */
    override val paymentOptions: List<PaymentOption>
        get() {
            // Computed again on every access, with the same precedence as applyAbTestFlags: when
            // either source names the "a1" variant, its shorter list wins.
            val override = getConfigValue(AbTestFlag.Test14())
            val experiment = firebaseUtils.getRemoteConfigValue("android_ab_test_14")
            return if (experiment == "a1_payment_options_selected" || override == "a1_payment_options_selected") {
                listOf(
                    PaymentOption(PaymentOptionType.ICON, iconResourceId = Drawables.ic_payment_wallet),
                    PaymentOption(PaymentOptionType.TEXT, "Rechnung"),
                    PaymentOption(PaymentOptionType.ICON, iconResourceId = Drawables.ic_payment_card_primary),
                    PaymentOption(PaymentOptionType.ICON, iconResourceId = Drawables.ic_payment_card_secondary),
                    PaymentOption(PaymentOptionType.ICON, iconResourceId = Drawables.ic_payment_card_tertiary),
                )
            } else if (experiment == "a2_payment_options_all" || override == "a2_payment_options_all") {
                listOf(
                    PaymentOption(PaymentOptionType.ICON, iconResourceId = Drawables.ic_payment_wallet),
                    PaymentOption(PaymentOptionType.TEXT, "Rechnung"),
                    PaymentOption(PaymentOptionType.ICON, iconResourceId = Drawables.ic_payment_card_primary),
                    PaymentOption(PaymentOptionType.ICON, iconResourceId = Drawables.ic_payment_card_secondary),
                    PaymentOption(PaymentOptionType.TEXT, "Vorkasse"),
                    PaymentOption(PaymentOptionType.ICON, iconResourceId = Drawables.ic_payment_card_tertiary),
                    PaymentOption(PaymentOptionType.TEXT, "Lastschrift"),
                    PaymentOption(PaymentOptionType.TEXT, "Geschenkkarte"),
                )
            } else {
                // No badges are shown when neither source names a variant.
                emptyList()
            }
        }

    override fun onProductRemoved(product: SlimProduct) {
        // The removal is passed to the view through productRemovedEvent.
        _productRemovedEvent.postValue(Event(product))
    }

    /**
     * The same gate as Google Pay, but with the cart's PayPal flag.
     */
    override fun isPayPalVisible(): Boolean =
        isNativePaymentAvailable() && configRepository.getConfig(FeatureFlag.ShowPayPalButtonInCart)

    /**
     * The checkout variant is read from the stored default product item view preference.
     */
    override fun getCheckoutVariant(): Int = configRepository.getConfig(Preference.DefaultProductItemView())

    /**
     * The path is appended directly, so the configured base URL needs to end with a slash.
     */
    fun getCheckoutUrl(): String = "${configRepository.getConfig(ConfigKey.MindshiftBaseUrl)}checkout/summary"

    /**
     * A non-Cart state counts as 0 items.
     */
    private val cartStateToItemCount: (CartState) -> Int = { state -> (state as? CartState.Cart)?.items?.size ?: 0 }

    /**
     * Wraps the translated count label in a one-element list, for example 3 items gives one string
     * built with 3.
     */
    val cartItemCountFlow: Flow<List<String>> =
        cartItemsFlow.map(cartStateToItemCount)
            .map { count: Int -> listOf(translationUtils.getTranslatedString(ResourceIdsSecond.itemCountLabel, count)) }

    // Updating states are only passed on while they block the cart
    val cartItemFlow1: Flow<CartState> =
        cartItemsFlow.filter { it !is CartState.Loading || it.isInitial }

    /**
     * Wraps the block in a new lambda that just calls it.
     */
    fun messageCallback(block: () -> Unit): () -> Unit {
        return { block() }
    }

    /**
     * Wraps onError in a new lambda that passes each error through unchanged.
     */
    fun errorHandler(onError: (ShoppingCartError) -> Unit): (ShoppingCartError) -> Unit = { shoppingCartError ->
        onError(shoppingCartError)
    }

    /**
     * Unlike payWithGooglePay, a failure here posts the generic code 0 instead of the error text.
     */
    fun singleCheckout(data: OneClickRequestData, block: () -> Unit) {
        viewModelScope.launch(dispatcher) {
            cartRepository.submitOneClickOrder(data, { block() }, { _errorCodeEvent.postValue(Event(0)) })
        }
    }

    /**
     * Runs in the caller's coroutine instead of launching on the dispatcher; a failure emits
     * Event(0).
     */
    suspend fun confirmCheckout(data: OneClickRequestData, onComplete: () -> Unit) {
        // A failure posts the generic code 0 rather than the error text.
        cartRepository.submitOneClickOrder(data, { onComplete() }, { _errorCodeEvent.postValue(Event(0)) })
    }

    /**
     * Emits only after both flows have emitted, and again whenever either one changes.
     */
    fun mapCartErrorToStatus(cartStates: Flow<CartState>, isEnabled: Flow<Boolean>): Flow<Int> =
        combine(cartStates, isEnabled) { cartState, enabled ->
            when {
                // Only Cart states get a status code; every other state gives 0, whatever
                // isEnabled holds.
                cartState is CartState.Cart -> if (enabled) CartStatusCode.edit else CartStatusCode.done
                else -> 0
            }
        }

    /**
     * Unlike the private addToCart, this sends a copy with addToCartQuantity set to offset and
     * does no tracking, animation or shopping list refresh.
     */
    fun addToCart(product: SlimProduct, offset: Int) {
        viewModelScope.launch(dispatcher) {
            cartRepository.addToShoppingCart(product.copy(addToCartQuantity = offset), onSuccess = {}, onError = { error -> _errorMessageEvent.postValue(Event(error.toString())) }, onFinish = {})
        }
    }

    /**
     * A null quantity skips the update, but the selection is still tracked.
     */
    fun setCartQuantity(product: ProductState): (Int?) -> Unit = { quantity: Int? ->
        quantity?.let { viewModelScope.launch(dispatcher) { cartRepository.updateProduct(product.erpNumber, it, emptyList()) } }
        trackProductSelection(product.erpNumber)
    }

    // Adding asks for confirmation through a message, removing happens at once
    fun toggleShoppingList(item: LastSeenProductModel) {
        viewModelScope.launch(dispatcher) {
            val entity = ShoppingListEntity(
                productName = item.title,
                countryCode = getConfigValue(Preference.CountryCode()),
                imageUrl = item.imageUrl,
                productId = item.productId,
                shareUrl = item.shareUrl,
                isAvailableOnline = item.isAvailableOnline
            )
            // True when the product is not yet on the list, which means this toggle adds it.
            val isAdded = !shoppingListRepository.containsProductId(item.productId)
            if (isAdded) {
                // The entity is inserted only when the overlay animation's job runs; until then the
                // list is unchanged.
                overlayAnimationUtils.playOverlayAnimation(
                    AnimationJobs(AnimationIds.addToShoppingList) { shoppingListRepository.updateEntity(entity) }
                )
            } else {
                shoppingListRepository.getPositionByProductId(item.productId)
            }
            // The shown state is set right away from isAdded, without waiting for the animation.
            item.isOnShoppingList.set(isAdded)
        }
    }

    fun processOneClickCheckout(requestData: OneClickRequestData) {
        viewModelScope.launch(dispatcher) {
            // A successful order reloads the cart, and a failure posts the generic code 0.
            cartRepository.submitOneClickOrder(requestData, { reloadCart() }, { _errorCodeEvent.postValue(Event(0)) })
        }
    }

    // Emits whether each cart state is the empty state.
    private class TypeCheckFlow(private val flow: Flow<CartState>) : Flow<Boolean> by (flow.map { it is CartState.Empty }) {}
    // Emits whether each cart state is the loading state.
    private class OtherTypeCheckFlow(private val flow: Flow<CartState>) : Flow<Boolean> by (flow.map { it is CartState.Loading }) {}

    /**
     * A null index is ignored. Otherwise the index is handed to UpdateValueLambda in a coroutine
     * on the view model's dispatcher.
     */
    private class OnIndexSelectedLambda(private val cartViewModel: CartViewModel, private val currentQuantity: Int, private val product: ProductState, private val position: Int) {
        fun onIndexSelected(index: Int?) {
            if (index != null) {
                cartViewModel.viewModelScope.launch(cartViewModel.dispatcher) { UpdateValueLambda(index, currentQuantity, product, cartViewModel, position).invoke() } }
        }
    }

    /**
     * Appends the item to a copy of the list and stores it as PaymentTrackingAlreadyDoneThisRun,
     * the same preference onNativePaymentDisplayed writes.
     */
    private class AddAndSaveLambda(private val list: List<String>, private val cartViewModel: CartViewModel, private val item: String) {
        suspend operator fun invoke() {
            val mutableList = list.toMutableList()
            mutableList.add(item)
            cartViewModel.configRepository.updateLocalConfig(PaymentTrackingAlreadyDoneThisRun(mutableList))
        }
    }

    private class UpdateValueLambda(private val newQuantity: Int, private val currentQuantity: Int, private val product: ProductState, private val cartViewModel: CartViewModel, private val position: Int) {
        suspend operator fun invoke() {
            // A higher quantity is sent together with the item price, a lower one without it.
            if (newQuantity > currentQuantity) {
                product.singlePrice.get()?.price?.let { cartViewModel.cartRepository.updateProduct(product.erpNumber, position, emptyList()) } ?: Unit
            } else {
                cartViewModel.cartRepository.updateProduct(product.erpNumber, position, emptyList())
            }
        }
    }
}
