/*
 * Backs a screen that lists recently viewed products, loading their details, tracking analytics
 * and switching between read and edit modes. loadProducts captures the current state, posts
 * LOADING, asks the repository for details and then posts the new state and items, carrying cart
 * quantity handlers over from the previous list. A single UiState LiveData drives the empty, edit
 * and loading flags and the clear-all header. Clicks on energy labels, URLs and errors reach the
 * view through Event2 LiveData. Impressions are sent only when a load finishes after onResume has
 * set the resumed flag.
 */
package com.velvevex.eci.ui.product.overview.viewmodel

import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.animation2.AnimationJobs
import app.button.BlueButtonModel
import app.cart2.CartController
import app.config.ConfigManager
import app.abtest.Preference
import app.abtest.FeatureFlag.QuickTest4
import app.salesforce.SalesforceRepository
import app.model.LastSeenProductEntity
import app.model.ShoppingListEntity
import appsupport.Event2
import app.config2.FeatureFlag
import app.firebase.AnalyticsTracker
import app.ui.helpers.StringUtils
import app.ui.helpers.setIfChanged
import app.lastseen2.LastSeenModel
import app.csrf.webview.OverlayStateHolder
import app.product.detail.ProductDetailViewModel
import app.resources.AnimationIds
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter
import app.state.UiState
import app.state.UiState.EDIT
import app.state.UiState.EMPTY
import app.state.UiState.LOADING
import app.state.UiState.READY
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.model.local.product.EnergyEfficiencyClick
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewBottomSheetDeepLink
import com.velvevex.mobile.model.local.VariantOrigin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Job

/**
 * Uses the injected ProductDetailViewModel as its data source for product details, the last-seen
 * list and the shopping list, and observes the host lifecycle to learn when the screen resumes.
 */
class LastSeenProductOverviewViewModel(
    private val lastSeenProductRepository: ProductDetailViewModel,
    private val cartRepository: CartController,
    private val overlayAnimationUtils: OverlayStateHolder,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val adjustUtils: AdjustTracker,
    private val salesforceRepository: SalesforceRepository,
    private val translationUtils: TranslationFormatter,
    private val configRepository: ConfigManager
) : ProductOverviewViewModel2(
    configRepository,
    cartRepository,
    translationUtils,
    googleAnalyticsUtils,
    firebaseUtils,
    adjustUtils,
    salesforceRepository
), LifecycleObserver {

    /**
     * Set by onResume and cleared by trackImpressions, so each resume produces at most one
     * impression call, made by the next successful load.
     */
    var resumed: Boolean = false
        private set

    /**
     * Exposed straight from the repository's observeLastSeenProducts without further mapping.
     */
    val products: LiveData<List<LastSeenProductEntity>> = lastSeenProductRepository.observeLastSeenProducts()

    private val _items = MutableLiveData<List<LastSeenModel>>()
    val items: LiveData<List<LastSeenModel>> get() = _items

    /**
     * Counts only ProductDetailModel entries, so other LastSeenModel kinds in the list don't
     * affect the count.
     */
    val itemCount: LiveData<Int> = _items.map { list ->
        list.filterIsInstance<LastSeenModel.ProductDetailModel>().size
    }
    /**
     * Starts as an empty list, meaning no error is shown.
     */
    private val _errorMessages = MutableLiveData<List<String>>(emptyList())
    val errorMessages: LiveData<List<String>> get() = _errorMessages
    private val _state = MutableLiveData<UiState>()
    val state: LiveData<UiState> get() = _state
    /**
     * These three flags are derived from the same state, so in any one state at most one of them
     * is true.
     */
    val isEmpty: LiveData<Boolean> = _state.map { it == EMPTY }
    val isEdit: LiveData<Boolean> = _state.map { it == EDIT }
    val isLoading: LiveData<Boolean> = _state.map { it == LOADING }
    /**
     * A new button model is built on every state change; it is visible only in EDIT, and its click
     * clears all history and then logs the delete-all events.
     */
    val header: LiveData<BlueButtonModel> = _state.map { state ->
        BlueButtonModel(
            text = translationUtils.getTranslatedString(ResourceIdsSecond.clearAllLabel),
            isVisible = ObservableBoolean(state == EDIT),
            clickListener = {
                clearHistory()
                trackDeleteAll()
            }
        )
    }

    // region single live event
    private val _errorEvents = MutableLiveData<Event2<Boolean>>()
    val errorEvents: LiveData<Event2<Boolean>> get() = _errorEvents
    private val _urlEvents = MutableLiveData<Event2<String>>()
    val urlEvents: LiveData<Event2<String>> get() = _urlEvents
    private val _deepLinkEvents = MutableLiveData<Event2<DeepLinkDestination>>()
    val deepLinkEvents: LiveData<Event2<DeepLinkDestination>> get() = _deepLinkEvents
    // endregion single live event

    val title: String = translationUtils.getTranslatedString(ResourceIdsSecond.lastSeenTitle)

    /**
     * Sends one enhanced-screen event listing only the product models in the order given, which
     * matches the positions set in loadProducts.
     */
    private fun trackImpressions(items: List<LastSeenModel>) {
        googleAnalyticsUtils.trackEnhancedScreen(
            screenName = "last_seen_product_overview",
            products = items.filterIsInstance<LastSeenModel.ProductDetailModel>()
                .map { it.googleAnalyticsProduct },
            impression = "last_seen_product_overview"
        )
        resumed = false
    }

    fun isSelectable(lastSeenProductModel: LastSeenModel.ProductDetailModel) =
        lastSeenProductModel.hasVariants

    fun isAvailableForCart(lastSeenProductModel: LastSeenModel.ProductDetailModel) =
        lastSeenProductModel.isDigital || lastSeenProductModel.hasSalesStaggering

    /**
     * Uses a fixed list name for the click event, which is separate from the screen name used for
     * impressions.
     */
    fun trackProductClick(product: LastSeenModel.ProductDetailModel) {
        googleAnalyticsUtils.trackProductListClick(
            "reco_home_last_seen",
            product.googleAnalyticsProduct
        )
    }

    // region last seen conditions
    private fun resolveStateOf(items: List<LastSeenModel>, isInEditState: Boolean): UiState {
        // Emptiness wins over edit mode: an empty list in edit mode yields EMPTY, so the clear-all
        // header hides once nothing remains.
        return when {
            items.isEmpty() -> EMPTY
            isInEditState -> EDIT
            else -> READY
        }
    }

    /**
     * The repository call and the single-delete tracking both run on the IO dispatcher, in that
     * order.
     */
    fun removeProduct(productId: Long) =
        viewModelScope.launch(Dispatchers.IO) {
            lastSeenProductRepository.countLastSeenProduct(productId)
            trackDeleteSingle()
        }

    /**
     * Only the repository call happens here; delete-all tracking is done by the header's click
     * listener.
     */
    fun clearHistory() = viewModelScope.launch(Dispatchers.IO) {
        lastSeenProductRepository.countLastSeenProducts()
    }

    private fun trackDeleteAll() {
        googleAnalyticsUtils.trackEvent("last_seen_product_overview", "delete", "all")

        // tracking
        firebaseUtils.trackScreenView("last_seen_overview_delete_all")
    }

    private fun trackDeleteSingle() {
        googleAnalyticsUtils.trackEvent("last_seen_product_overview", "delete", "single")

        // Tracking
        firebaseUtils.trackScreenView("last_seen_overview_delete_single")
    }
    // endregion last seen conditions

    // region api
    fun loadProducts(
        productIds: List<Long>
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // Read before LOADING is posted so that a reload made in edit mode can keep EDIT; a
        // missing value counts as EMPTY.
        val currentState = _state.value ?: EMPTY
        _state.postValue(LOADING)

        val result = lastSeenProductRepository.loadProductDetails(
            countryCode = configRepository.getConfig(Preference.CountryCode()),
            languageCode = configRepository.getConfig(Preference.LanguageCode()),
            productIds = productIds,
            energyEfficiencyClick = EnergyEfficiencyClick { url, id, isVariant, type ->
                if (isVariant) {
                    // postValue is used because this callback may run off the main thread.
                    _deepLinkEvents.postValue(
                        Event2(
                            ProductVariantDeepLink(
                                id = id,
                                variantOrigin = VariantOrigin.PRODUCT_OVERVIEW
                            )
                        )
                    )
                } else if (StringUtils.isPdfUrl(url)) {
                    // PDF links are handed to the view as a raw URL instead of opening the bottom
                    // sheet.
                    _urlEvents.postValue(Event2(url))
                } else {
                    // Any other non-variant link opens a web view bottom sheet titled with the
                    // translated energy label title.
                    val title = translationUtils.getTranslatedString(
                        ResourceIdsSecond.energyLabelTitle
                    )
                    _deepLinkEvents.postValue(
                        Event2(WebViewBottomSheetDeepLink(title, url))
                    )
                }
            }.onClick
        )

        if (result.isSuccessful()) {
            // A successful result with null data is treated as an empty list and so resolves to
            // EMPTY.
            val items = result.data ?: emptyList()

            val newState = resolveStateOf(
                items = items,
                isInEditState = currentState == EDIT
            )

            // Positions start at 1 and count only product models, e.g. products at list indexes 0
            // and 2 with a non-product entry between them get positions 1 and 2.
            var counter: Int = 1
            items.filterIsInstance<LastSeenModel.ProductDetailModel>().forEach { product ->
                product.isEdit.set(newState == EDIT)
                product.googleAnalyticsProduct.setPosition(counter++)
                // When add-to-cart is hidden, the loaded purchasable flag is overridden for every
                // product.
                if (isAddToCartHidden) {
                    product.isPurchasable = false
                }
                // keep the cart quantity of the product already shown
                _items.value?.filterIsInstance<LastSeenModel.ProductDetailModel>()
                    ?.find { it.productId == product.productId }
                    ?.let { product.cartQuantityHandler = it.cartQuantityHandler }
            }

            // State is posted before items, both from the IO thread.
            _state.postValue(newState)
            _items.postValue(items)

            // Impressions are sent only when onResume ran since the last tracked load.
            if (resumed) {
                trackImpressions(items)
            }
        } else {
            // On failure only an error event is posted; the items list is left unchanged.
            _errorEvents.postValue(Event2(true))
        }
    }
    // endregion api

    // region cart
    private val isAddToCartHidden: Boolean
        get() = runBlocking {
            // Blocks the caller until both checks finish; true if the remote config value equals
            // the given string or the QuickTest4 preference reads as true.
            firebaseUtils.getRemoteConfigValue("android_quick_test_04") == "a1_add2cart_po_hidden" ||
                StringUtils.isTrue(configRepository.getConfig(QuickTest4()))
        }

    fun setErrorMessage(errorMessage: String = "") {
        // An empty string, which is also the default, clears the messages; any other text becomes
        // a one-element list.
        _errorMessages.postValue(if (errorMessage.isEmpty()) emptyList() else listOf(errorMessage))
    }
    // endregion cart

    fun toggleEditMode() = viewModelScope.launch(Dispatchers.IO) {
        // Toggles between EDIT and READY; from EMPTY or LOADING the next state is EDIT.
        val state = if (_state.value == EDIT) READY else EDIT
        _state.setIfChanged(state)
        // Updates the already shown product models in place, so no new list is posted.
        _items.value?.filterIsInstance<LastSeenModel.ProductDetailModel>()?.forEach { product ->
            product.isEdit.set(state == EDIT)
        }
    }

    fun saveProduct(lastSeenProductModel: LastSeenModel.ProductDetailModel) {
        val shoppingListEntity = ShoppingListEntity(
            productName = lastSeenProductModel.title,
            isChecked = false,
            countryCode = configRepository.getConfig(Preference.CountryCode()),
            imageUrl = lastSeenProductModel.imageUrl,
            label = lastSeenProductModel.label,
            productId = lastSeenProductModel.productId,
            shareUrl = lastSeenProductModel.shareUrl,
            isPurchasable = lastSeenProductModel.isPurchasable,
            isPriceVisible = lastSeenProductModel.isPriceVisible,
            price = lastSeenProductModel.priceModel.price,
            basePriceText = lastSeenProductModel.priceModel.basePrice,
            isAvailableOnline = lastSeenProductModel.isAvailableOnline,
        )

        // Despite its name, this is true when the product is not yet on the shopping list, so the
        // branch below adds it.
        val isInShoppingList = !lastSeenProductRepository.isInShoppingList(shoppingListEntity.productId)
        if (isInShoppingList) {
            // The entry is written in the animation's start callback, not before the animation is
            // requested.
            overlayAnimationUtils.playOverlayAnimation(
                AnimationJobs(
                    AnimationIds.addToShoppingList,
                    onAnimationStart = {
                        lastSeenProductRepository.addShoppingListEntry(shoppingListEntity)
                    }
                )
            )

            // The Adjust event is sent only when the product is added, with its id as the only
            // callback parameter.
            adjustUtils.trackEvent(
                eventToken = "loysu1",
                callbackParameters = mapOf(
                    "product_id" to lastSeenProductModel.productId.toString()
                )
            )
        } else {
            // The product is already on the list, so this repository call is made instead of an
            // add.
            lastSeenProductRepository.countShoppingListProduct(shoppingListEntity.productId)
        }
        // Marks the model as on the list after an add and as off it after the else branch.
        lastSeenProductModel.isOnShoppingList.set(isInShoppingList)
    }

    /**
     * Blocks the caller until the HasOnlineShop flag is read.
     */
    fun isCartFeatureEnabled(): Boolean = runBlocking {
        configRepository.getConfig(FeatureFlag.HasOnlineShop)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Only sets the flag; the impression is sent by the next successful loadProducts.
        resumed = true
    }
}
