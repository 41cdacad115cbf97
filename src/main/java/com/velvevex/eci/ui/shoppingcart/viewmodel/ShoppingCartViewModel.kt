/*
 * Drives the shopping cart screen from one cart state Flow that CartRepository supplies, and
 * builds the edit mode, the empty-cart flag and the cart item list from it by mapping or
 * combining. User actions go to the repository in coroutines on viewModelScope: adding
 * recommendations, last-seen or shopping list products, changing quantities, removing products and
 * toggling service options. A successful add reloads the cart, and a reload refreshes the shopping
 * list section. Results reach the view as one-shot Event values in LiveData, for navigation, URLs,
 * error message resource ids, product clicks and variant selection. Selected delivery services are
 * kept as erpNumber and type pairs and sent with each quantity update, and most actions also send
 * analytics.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import additionalservices.AdditionalServicesUtils
import adjust.AdjustUtils
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import appresources.OverlayType
import appresources.TranslationKeys
import auth.AuthStateManager
import cart.CartRepository
import cartdata.CartRepositoryImpl
import cartdata.ShoppingListInCartRepository
import carterror.CartError
import cartexception.CartException
import cartmessage.CartMessage
import cartmodel.CartItem
import cartmodel.ShoppingListInCartItem
import cartmodel.ShoppingListInCartModel
import cartstate.CartViewState
import com.velvevex.eci.service.viewstatemodel.start.ProductRecommendationsItemModel
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewBottomSheetDeepLink
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.EnergyEfficiencyClick
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel
import com.velvevex.mobile.tracking.adjust.repository.mapping.model.AdjustProduct
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.CartOperationTrackingBundle
import com.velvevex.mobile.tracking.firebase.repository.mapping.model.FirebaseProductModel
import config.ConfigRepository
import energylabel.EnergyLabelTranslationKeys
import featuretoggle.CountryFeature
import featuretoggle.FeatureToggle
import firebase.FirebaseUtils
import firebase.putPairs
import googleanalytics.GoogleAnalyticsParameters
import googleanalytics.GoogleAnalyticsUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lastseen.LastSeenRepository
import lastseenmodel.LastSeenProduct
import lastseenmodel.LastSeenWidgetModel
import livedata.Event
import overlay.OverlayAnimationUtils
import overlaymodel.OverlayAnimation
import productmapping.toFirebaseProductModel
import productmapping.toGaProduct
import salesforce.SalesforceRepository
import shoppinglist.ShoppingListRepository
import trackingconfig.AdjustConfig
import trackingconfig.TrackingConfig
import translation.TranslationUtils
import urlutils.isPdfUrl

/**
 * Besides ViewModel it is a LifecycleObserver, so onResume runs only once an owner registers it.
 * dispatcher, Dispatchers.IO by default, runs shopping list refreshes, last-seen loading and adds
 * from the shopping list section; the other coroutines here name Dispatchers.IO directly.
 */
class ShoppingCartViewModel(
    private val googleAnalyticsUtils: GoogleAnalyticsUtils,
    private val firebaseUtils: FirebaseUtils,
    private val shoppingListRepository: ShoppingListRepository,
    private val overlayAnimationUtils: OverlayAnimationUtils,
    private val adjustUtils: AdjustUtils,
    private val cartRepository: CartRepository,
    private val salesforceRepository: SalesforceRepository,
    private val authStateManager: AuthStateManager,
    private val configRepository: ConfigRepository,
    private val translationUtils: TranslationUtils,
    val lastSeenRepository: LastSeenRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val isTablet: Boolean,
    private val shoppingListInCartRepository: ShoppingListInCartRepository,
    val additionalServicesUtils: AdditionalServicesUtils
) : ViewModel(), LifecycleObserver {

    /**
     * Set from outside; trackCartScarcity reads it and resets it to false on every call, so
     * scarcity is tracked at most once each time it is set to true.
     */
    var shouldTrackScarcity: Boolean = false

    var isNavigatingToCheckout: Boolean = false

    /**
     * Each target is wrapped in Event so the view handles it once; postValue lets any thread post
     * it.
     */
    private val _navigationEvent: MutableLiveData<Event<DeepLinkDestination>> = MutableLiveData()
    val navigationEvent: LiveData<Event<DeepLinkDestination>>
        get() = _navigationEvent

    private val _openUrlEvent: MutableLiveData<Event<String>> = MutableLiveData()
    val openUrlEvent: LiveData<Event<String>>
        get() = _openUrlEvent

    /**
     * Local edit flag, flipped only by toggleEditMode; it starts false, so the first toggle gives
     * true.
     */
    private val editMode: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * One pair of erpNumber and service type per selected option; updateQuantity sends the types
     * of the matching erpNumber to the repository.
     */
    private val selectedServiceOptions: MutableLiveData<List<Pair<String, String>>> = MutableLiveData(emptyList())

    /**
     * Single source of cart state; every derived stream below and every call to first() reads this
     * repository Flow.
     */
    val cartViewState: Flow<CartViewState> = cartRepository.observeCartViewState()

    /**
     * Emits the edit flag again on every cart state, and only after both sources have emitted
     * once, so edit controls redraw when cart content changes.
     */
    val editModeState: Flow<Boolean> = editMode.asFlow().combine(cartViewState) { isInEditMode: Boolean, _: CartViewState ->
        isInEditMode
    }

    val cartInfoText: LiveData<String> = cartViewState.asLiveData().map { "" }

    /**
     * True only for loaded Content with no items; a loading or other state gives false.
     */
    val emptyCartViewstate: LiveData<Boolean> = cartViewState.asLiveData().map { viewState ->
        viewState is CartViewState.Content && viewState.items.isEmpty()
    }

    val shoppingListOnboardingOverlayVisible: LiveData<Boolean> = cartViewState.asLiveData().map {
        false
    }

    val lastSeenVisible: LiveData<Boolean> = cartViewState.asLiveData().map {
        false
    }

    /**
     * Carries string resource ids taken from CartError or CartException.
     */
    private val _errorMessageEvent: MutableLiveData<Event<Int>> = MutableLiveData()
    val errorMessageEvent: LiveData<Event<Int>>
        get() = _errorMessageEvent

    /**
     * Picks how to open an energy efficiency link. Products with variants open a variant deep
     * link, PDF URLs go out as openUrlEvent, and any other URL opens a web view bottom sheet
     * titled by eecType.
     */
    private val onNavigateToProduct: EnergyEfficiencyClick =
        EnergyEfficiencyClick { url: String, productId: Long, hasVariants: Boolean, eecType: EecType ->
            if (hasVariants) {
                _navigationEvent.postValue(
                    Event(
                        ProductVariantDeepLink(
                            productId = productId,
                            variantOrigin = VariantOrigin.PRODUCT_OVERVIEW
                        )
                    )
                )
            } else if (url.isPdfUrl()) {
                _openUrlEvent.postValue(Event(url))
            } else {
                // Only DATA_SHEET gets the data sheet title; every other EecType uses the energy
                // label title.
                val title = if (eecType == EecType.DATA_SHEET) {
                    translationUtils.getString(EnergyLabelTranslationKeys.DATA_SHEET_TITLE)
                } else {
                    translationUtils.getString(EnergyLabelTranslationKeys.ENERGY_LABEL_TITLE)
                }
                _navigationEvent.postValue(Event(WebViewBottomSheetDeepLink(title, url)))
            }
        }

    var isInitialLoad: Boolean = true

    /**
     * Posts a first model that carries the callbacks, then refreshes its items each time the
     * shopping list LiveData emits, while the mediator has an active observer.
     */
    private val _shoppingListInCart: MediatorLiveData<ShoppingListInCartModel> =
        MediatorLiveData<ShoppingListInCartModel>().apply {
            // Read once here; updateShoppingListInCart checks the toggle again on each refresh.
            val isEnabled = isShoppingListInCartEnabled()
            postValue(
                ShoppingListInCartModel(
                    isExpanded = true,
                    isEnabled = isEnabled,
                    onShowAllClick = { onShowAllShoppingListItemsClick() },
                    onRemoveItem = { item ->
                        value?.let { shoppingListInCart ->
                            shoppingListInCart.items.remove(item)
                            // The same instance is posted again after its list changed in place,
                            // so observers get a new emission.
                            postValue(shoppingListInCart)
                        }
                    },
                    onProductClick = { slimProduct: SlimProduct ->
                        _productClickEvent.postValue(Event(slimProduct))
                    },
                    onAddToCartClick = { slimProduct: SlimProduct ->
                        addShoppingListProductToCart(slimProduct)
                    }
                )
            )
            addSource(shoppingListRepository.getShoppingListItems()) { updateShoppingListInCart() }
        }
    val shoppingListInCart: LiveData<ShoppingListInCartModel>
        get() = _shoppingListInCart

    /**
     * Emits the cart's CartItem entries again whenever the shopping list model changes, not only
     * when the cart changes; states other than Content give an empty list.
     */
    val cartItems: Flow<List<CartItem>> = _shoppingListInCart.asFlow().combine(
        cartViewState.map { viewState ->
            if (viewState is CartViewState.Content) viewState.items.filterIsInstance<CartItem>() else emptyList()
        }
    ) { _: ShoppingListInCartModel, items: List<CartItem> ->
        items
    }

    private val _showAllShoppingListItemsEvent: MutableLiveData<Event<Any>> = MutableLiveData()
    val showAllShoppingListItemsEvent: LiveData<Event<Any>>
        get() = _showAllShoppingListItemsEvent

    private val _productClickEvent: MutableLiveData<Event<SlimProduct>> = MutableLiveData()
    val productClickEvent: LiveData<Event<SlimProduct>>
        get() = _productClickEvent

    /**
     * Posted for shopping list products that are digital, have variants or have sales staggering,
     * so the view opens them for a choice instead.
     */
    private val _selectVariantEvent: MutableLiveData<Event<SlimProduct>> = MutableLiveData()
    val selectVariantEvent: LiveData<Event<SlimProduct>>
        get() = _selectVariantEvent

    /**
     * Read once at construction, so a later toggle change takes effect only in a new ViewModel.
     */
    val isCartBannerEnabled: Boolean = configRepository.getValue(FeatureToggle.CartBanner)

    private val _cartMessageEvent: MutableLiveData<Event<CartMessage>> = MutableLiveData()
    val cartMessageEvent: LiveData<Event<CartMessage>>
        get() = _cartMessageEvent

    val showRefreshView: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * The title is translated once at construction; products and loading state are filled in by
     * loadLastSeenProducts.
     */
    var lastSeenWidgetModel: LastSeenWidgetModel =
        LastSeenWidgetModel(translationUtils.getString(TranslationKeys.LAST_SEEN_TITLE))
        private set

    /**
     * True only when the last-seen repository is enabled and the UnitPriceBeforePromo toggle is
     * on; onResume recomputes it.
     */
    var isUnitPriceBeforePromoEnabled: MutableLiveData<Boolean> =
        MutableLiveData(shouldExecuteUnitPriceBeforePromoFeature())
        private set

    private fun isShoppingListInCartEnabled(): Boolean {
        return configRepository.getValue(FeatureToggle.ShoppingListInCart)
    }

    /**
     * Sends the removal to Google Analytics and Firebase; a missing price model or price is sent
     * as 0.0.
     */
    private fun trackProductRemoved(product: CartItem.Product) {
        googleAnalyticsUtils.trackProductAction(product.analyticsProduct, "remove")
        firebaseUtils.trackRemoveFromCart(
            FirebaseProductModel(
                product.productId.toString(),
                product.name,
                product.brand,
                "",
                "",
                price = product.priceModel.get()?.price?.toDouble() ?: 0.0
            )
        )
    }

    /**
     * productActionList names the source list in the Google Analytics event, and the low-stock
     * flag goes along as a parameter.
     */
    private fun trackProductAdded(slimProduct: SlimProduct, productActionList: String) {
        val product = slimProduct.toGaProduct()
        val parameters = GoogleAnalyticsParameters(stockValueIsLow = slimProduct.stockValueIsLow)
        googleAnalyticsUtils.trackProductAction(product, "add", productActionList, parameters)
        firebaseUtils.trackAddToCart(slimProduct.toFirebaseProductModel())
    }

    /**
     * The add or remove direction goes to three places: the Google Analytics action, the Firebase
     * interaction value, and an Adjust event sent only for adds, with the product id as callback
     * parameter.
     */
    private fun trackShoppingListToggle(productRecommendation: ProductRecommendation, addedToShoppingList: Boolean) {
        googleAnalyticsUtils.trackEvent(
            "shopping_list",
            if (addedToShoppingList) "add" else "remove",
            productRecommendation.title,
            GoogleAnalyticsParameters(listName = "reco_home_bestseller")
        )
        val interaction = if (!addedToShoppingList) "remove" else "add"
        firebaseUtils.logEvent("shopping_list", Bundle().putPairs("shopping_list_interaction" to interaction))
        if (addedToShoppingList) {
            adjustUtils.trackEvent(
                "loysu1",
                callbackParameters = mapOf("product_id" to productRecommendation.productId.toString())
            )
        }
    }

    private fun addShoppingListProductToCart(slimProduct: SlimProduct) {
        // Products that need a selection first are opened instead of being added directly
        if (!slimProduct.isDigital && !slimProduct.hasVariants && !slimProduct.hasSalesStaggering) {
            // Sent before the add starts, so it is counted even when the add then fails.
            firebaseUtils.trackEvent("add_to_cart_wishlist_article")
            // On success the cart is reloaded; an error becomes errorMessageEvent with the error's
            // message resource id.
            viewModelScope.launch(dispatcher) {
                addToCart(
                    slimProduct,
                    onSuccess = { loadCart() },
                    onError = { error -> _errorMessageEvent.postValue(Event(error.messageResId)) }
                )
            }
        } else {
            _selectVariantEvent.postValue(Event(slimProduct))
        }
    }

    /**
     * Both the general Adjust switch and the empty-cart switch must be on.
     */
    private fun isAdjustEmptyCartTrackingEnabled(): Boolean {
        val isTrackingEnabled = configRepository.getValue(AdjustConfig.TrackingEnabled())
        val isEmptyCartEventEnabled = configRepository.getValue(AdjustConfig.EmptyCartEventEnabled())
        return isTrackingEnabled && isEmptyCartEventEnabled
    }

    /**
     * Takes one snapshot of the cart state. Anything but Content gives an empty list, which
     * trackAdjustCart treats as an empty cart, and a product without a price is sent with 0.0f.
     */
    private suspend fun getAdjustProducts(): List<AdjustProduct> {
        val viewState = cartViewState.first()
        return if (viewState is CartViewState.Content) {
            viewState.items.filterIsInstance<CartItem.Product>().map { product ->
                AdjustProduct(
                    product.priceModel.get()?.price ?: 0.0f,
                    product.quantityModel.quantity,
                    product.productId.toString()
                )
            }
        } else {
            emptyList()
        }
    }

    /**
     * Sets the flag on every recommendation with that productId across all recommendation rows of
     * the current Content; any other state changes nothing.
     */
    private fun updateRecommendationShoppingListState(isOnShoppingList: Boolean, productId: Long) {
        viewModelScope.launch {
            val viewState = cartViewState.first()
            if (viewState is CartViewState.Content) {
                viewState.items.filterIsInstance<ProductRecommendationsItemModel>().forEach { itemModel ->
                    itemModel.recommendations
                        .filter { it.productId == productId }
                        .forEach { it.isOnShoppingList.set(isOnShoppingList) }
                }
            }
        }
    }

    private fun shouldExecuteUnitPriceBeforePromoFeature(): Boolean {
        return lastSeenRepository.isEnabled() && configRepository.getValue(FeatureToggle.UnitPriceBeforePromo)
    }

    private fun onShowAllShoppingListItemsClick() {
        firebaseUtils.trackEvent("wishlist_in_cart_show_all")
        // The event carries no data; Any() only makes each post a new one-shot event.
        _showAllShoppingListItemsEvent.postValue(Event(Any()))
    }

    /**
     * Rebuilds the section when the toggle is on and does nothing otherwise. excludedErpNumber
     * drops that product from the cart ids, so the shopping list treats it as not in the cart.
     */
    private fun updateShoppingListInCart(excludedErpNumber: String = "") {
        if (isShoppingListInCartEnabled()) {
            viewModelScope.launch(dispatcher) {
                val viewState = cartViewState.first()
                val cartProductIds = if (viewState is CartViewState.Content) {
                    viewState.items.filterIsInstance<CartItem.Product>()
                        .filter { it.erpNumber != excludedErpNumber }
                        .map { it.productId }
                        .toList()
                } else {
                    emptyList()
                }
                // Shopping list entries not in the cart, minus those with an energy label. For
                // example, 5 such entries with 1 labelled leave 4, and only the first 3 are shown.
                val items = shoppingListRepository.getItemsNotInCart(cartProductIds)
                    .map { item -> ShoppingListInCartItem.Product(item) }
                    .filter { !it.slimProduct.hasEnergyLabel }
                // showAllVisible depends on the count from loadItems, not on the filtered list: 4
                // loaded items show it and 3 do not.
                val allItems = shoppingListInCartRepository.loadItems(emptyList())
                // Reuses the current model so its callbacks stay; a bare model is used only when
                // none has been posted yet.
                val shoppingListInCart = _shoppingListInCart.value ?: ShoppingListInCartModel()
                shoppingListInCart.showAllVisible.set(allItems.size > 3)
                shoppingListInCart.items.clear()
                shoppingListInCart.items.addAll(items.take(3))
                // Visibility follows the filtered list before take(3), so any remaining entry
                // keeps the section visible.
                shoppingListInCart.isVisible.set(items.isNotEmpty())
                _shoppingListInCart.postValue(shoppingListInCart)
            }
        }
    }

    /**
     * Reloads the cart before refreshing the shopping list section, so the section reads the new
     * cart state. Only CartException becomes an error event.
     */
    private fun loadCart(): Job = viewModelScope.launch(Dispatchers.IO) {
        try {
            cartRepository.loadCart()
            updateShoppingListInCart()
        } catch (exception: CartException) {
            _errorMessageEvent.postValue(Event(exception.messageResId))
        }
    }

    /**
     * null and true both give false; only false gives true.
     */
    fun toggleEditMode() {
        val isEditing = editMode.value
        editMode.postValue(isEditing != null && !isEditing)
    }

    /**
     * One checkout tap sends a Google Analytics event, a Firebase event with currency and login
     * state, a second Firebase event and an Adjust event.
     */
    fun trackGoToCheckout() {
        googleAnalyticsUtils.trackEvent("checkout", "go_to_checkout_new_cta")
        firebaseUtils.logEvent(
            "checkout_go_to_checkout_new_cta",
            CartOperationTrackingBundle().create(
                configRepository.getValue(TrackingConfig.Currency()),
                isLoggedIn = authStateManager.isLoggedIn(),
                loginType = authStateManager.getLoginType()
            )
        )
        firebaseUtils.trackEvent("checkout_all")
        adjustUtils.trackEvent("40elxd")
    }

    fun trackLastSeenProductClick(lastSeenProduct: LastSeenProduct) {
        googleAnalyticsUtils.trackProductClick("reco_home_last_seen", lastSeenProduct.trackingProduct)
        googleAnalyticsUtils.trackEvent("last_seen_widget_cart", "open_pdp")
    }

    /**
     * Reads the current membership from the repository and flips it. An add waits for the overlay
     * animation to end, while a removal happens at once; in both cases the recommendation flag and
     * tracking update right away.
     */
    fun toggleShoppingList(productRecommendation: ProductRecommendation) {
        viewModelScope.launch(Dispatchers.IO) {
            val addedToShoppingList = !cartRepository.isOnShoppingList(productRecommendation.productId)
            if (addedToShoppingList) {
                overlayAnimationUtils.showOverlay(
                    OverlayAnimation(
                        OverlayType.SHOPPING_LIST,
                        onAnimationEnd = { cartRepository.addToShoppingList(productRecommendation.slimProduct) }
                    )
                )
            } else {
                cartRepository.removeFromShoppingList(productRecommendation.slimProduct.productId)
            }
            productRecommendation.isOnShoppingList.set(addedToShoppingList)
            trackShoppingListToggle(productRecommendation, addedToShoppingList)
        }
    }

    fun trackRecommendationImpressions(recos: List<ProductRecommendation>) {
        val products = recos.map { it.slimProduct.toGaProduct() }
        googleAnalyticsUtils.trackProductImpressions("/cart/", products, "reco_cart_bestseller")
    }

    /**
     * Success reloads the cart; failure posts the error's message resource id.
     */
    fun addRecommendationToCart(productRecommendation: ProductRecommendation): Job =
        viewModelScope.launch(Dispatchers.IO) {
            addToCart(
                productRecommendation.slimProduct,
                onSuccess = { loadCart() },
                onError = { error -> _errorMessageEvent.postValue(Event(error.messageResId)) }
            )
        }

    /**
     * position is zero-based and is sent one-based, so the first item, 0, is tracked as 1.
     */
    fun trackRecommendationClick(productRecommendationModel: ProductRecommendation, position: Int) {
        googleAnalyticsUtils.trackProductClick(
            "reco_cart_bestseller",
            productRecommendationModel.slimProduct.toGaProduct(position = position + 1)
        )
    }

    /**
     * Forwards to the repository without the overlay. onProductAdded gets the added quantity:
     * Salesforce tracking runs in its own coroutine, Google Analytics and Firebase are tracked,
     * and the shopping list section is rebuilt against the cart.
     */
    fun addToCart(slimProduct: SlimProduct, onSuccess: () -> Unit, onError: (CartError) -> Unit) {
        cartRepository.addToCart(
            slimProduct,
            showOverlay = false,
            onSuccess = { onSuccess() },
            onError = { error -> onError(error) },
            onProductAdded = { quantity: Int ->
                viewModelScope.launch(Dispatchers.IO) {
                    salesforceRepository.trackAddToCart(slimProduct, quantity)
                }
                trackProductAdded(slimProduct, "reco_home_bestseller")
                updateShoppingListInCart()
            }
        )
    }

    /**
     * Tracks only when at least one product is almost sold out and shouldTrackScarcity is set. The
     * threshold comes from Firebase Remote Config: with 5, a productCount of 5 or more sends the
     * second event and 4 does not. A missing threshold skips only that second event.
     */
    fun trackCartScarcity(cartViewState: CartViewState.Content) {
        val hasAlmostSoldOutProduct = cartViewState.items
            .filterIsInstance<CartItem.Product>()
            .any { it.isAlmostSoldOut }
        if (hasAlmostSoldOutProduct && shouldTrackScarcity) {
            firebaseUtils.trackEvent("navigation_cart_almost_sold_out")
            val threshold = firebaseUtils.getRemoteConfigValue("android_rc_cart_threshold", Int::class.java) as Int?
            if (threshold != null) {
                if (cartViewState.productCount >= threshold) {
                    firebaseUtils.trackEvent("navigation_cart_scarcity_threshold")
                }
            }
        }
        // Reset on every call, whether or not anything was tracked.
        shouldTrackScarcity = false
    }

    fun addLastSeenProductToCart(lastSeenProductModel: LastSeenProduct): Job =
        viewModelScope.launch(Dispatchers.IO) {
            addToCart(
                lastSeenProductModel.slimProduct,
                onSuccess = { loadCart() },
                onError = { error -> _errorMessageEvent.postValue(Event(error.messageResId)) }
            )
        }

    fun trackCartScreen() {
        googleAnalyticsUtils.trackScreenView("/cart/")
        firebaseUtils.trackScreenView("/cart/")
    }

    fun trackSearchClick() {
        firebaseUtils.trackEvent("search_cart")
        googleAnalyticsUtils.trackEvent("search_cart", "click")
    }

    /**
     * Only a CartRepositoryImpl has a cache to reset; for any other repository type this does
     * nothing.
     */
    fun resetCartCache(): Job = viewModelScope.launch(Dispatchers.IO) {
        (cartRepository as? CartRepositoryImpl)?.resetCache()
    }

    /**
     * An empty or not yet loaded cart sends a single event when both config switches allow it;
     * otherwise the products are sent as a cart.
     */
    fun trackAdjustCart() {
        viewModelScope.launch {
            val adjustProducts = getAdjustProducts()
            if (adjustProducts.isEmpty()) {
                if (isAdjustEmptyCartTrackingEnabled()) {
                    adjustUtils.trackEvent("236kmx")
                }
            } else {
                adjustUtils.trackCart(adjustProducts)
            }
        }
    }

    /**
     * On success the shopping list section is rebuilt with this product left out of the cart ids.
     * Removal tracking follows the removeFromCart call and does not wait for onSuccess.
     */
    fun removeProduct(product: CartItem.Product): Job = viewModelScope.launch(Dispatchers.IO) {
        cartRepository.removeFromCart(
            product.erpNumber,
            onSuccess = { updateShoppingListInCart(product.erpNumber) }
        )
        trackProductRemoved(product)
    }

    fun trackLastSeenShowAll() {
        googleAnalyticsUtils.trackEvent("last_seen_widget_cart", "show_all")
        firebaseUtils.trackEvent("last_seen_widget_show_all")
    }

    fun trackVoucherClick() {
        googleAnalyticsUtils.trackEvent("voucher", "click", "cart_message")
        firebaseUtils.logEvent("voucher", Bundle().putPairs("voucher" to "cart_message"))
    }

    /**
     * Goes to the repository; the local editMode behind editModeState changes only through
     * toggleEditMode.
     */
    fun setEditMode(editMode: Boolean) {
        cartRepository.setEditMode(editMode)
    }

    /**
     * oldQuantity is read before the update, and a missing quantity counts as 0. Service types
     * come from selectedServiceOptions for this erpNumber. The shopping list is refreshed only on
     * a decrease, such as 3 to 1, and not on 1 to 3.
     */
    fun updateQuantity(product: CartItem.Product, quantity: Int): Job = viewModelScope.launch(Dispatchers.IO) {
        val oldQuantity = cartRepository.getQuantity(product.erpNumber) ?: 0
        val serviceTypes = selectedServiceOptions.value
            ?.filter { it.first == product.erpNumber }
            ?.map { it.second }
            ?: emptyList()
        cartRepository.updateQuantity(
            product.erpNumber,
            quantity,
            serviceTypes,
            onSuccess = {
                if (quantity < oldQuantity) {
                    updateShoppingListInCart(product.erpNumber)
                }
            }
        )
    }

    /**
     * Rebuilds the selection from the cart, with one erpNumber and type pair per selected option;
     * postValue applies the list later, not at once.
     */
    fun updateSelectedServiceOptions(cartItems: List<CartItem>) {
        val serviceOptions = ArrayList<Pair<String, String>>()
        cartItems.filterIsInstance<CartItem.Product>().forEach { product ->
            product.deliveryServiceOptions.filter { it.selected }.forEach { option ->
                serviceOptions.add(Pair(product.erpNumber, option.type))
            }
        }
        selectedServiceOptions.postValue(serviceOptions)
    }

    /**
     * Blocks the calling thread until the first cart state arrives. It is true for Content with
     * zero or one item, since size 1 gives 0 <= 0, and false for other states.
     */
    fun isLastCartItem(): Boolean = runBlocking {
        val viewState = cartViewState.first()
        viewState is CartViewState.Content && viewState.items.size - 1 <= 0
    }

    /**
     * Each resume tracks the screen, reloads the cart and recomputes the unit price flag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        trackCartScreen()
        loadCart()
        isUnitPriceBeforePromoEnabled.postValue(shouldExecuteUnitPriceBeforePromoFeature())
    }

    fun isCartInfoEnabled(): Boolean {
        return configRepository.getValue(CountryFeature.CartInfo)
    }

    /**
     * Sets the products first, then clears the loading flag.
     */
    fun loadLastSeenProducts() {
        viewModelScope.launch(dispatcher) {
            val lastSeenProducts = lastSeenRepository.getLastSeenProducts()
            lastSeenWidgetModel.setProducts(lastSeenProducts)
            lastSeenWidgetModel.isLoading.set(false)
        }
    }

    /**
     * Checking adds the pair and tracks the selection, and unchecking removes one equal pair.
     * Checking the same option twice adds it twice.
     */
    fun onServiceOptionChanged(
        erpNumber: String,
        serviceOptionModel: ProductDeliveryServiceOptionModel,
        checkedState: Boolean
    ) {
        val serviceOptions = (selectedServiceOptions.value ?: emptyList()).toMutableList()
        val serviceOption = Pair(erpNumber, serviceOptionModel.type)
        if (checkedState) {
            serviceOptions.add(serviceOption)
            additionalServicesUtils.trackServiceSelected(serviceOptionModel.type, erpNumber, "cart")
        } else {
            serviceOptions.remove(serviceOption)
        }
        // setValue must run on the main thread, so this method is expected to be called there.
        selectedServiceOptions.value = serviceOptions
        // The value is set at once, so updateQuantity sees the new selection. The current quantity
        // is sent again so the repository gets the changed service types. Only erpNumber of the
        // product is read there.
        val quantity = cartRepository.getQuantity(erpNumber) ?: 0
        updateQuantity(CartItem.Product(erpNumber = erpNumber), quantity)
    }
}
