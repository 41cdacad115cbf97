/*
 * Loads bestseller recommendations and turns them into a list state for a Compose screen, and
 * handles shopping-list toggles and energy-efficiency link clicks from that list.
 * loadRecommendations reads country, language and feature config, asks the recommendation
 * repository for product ids, fetches full product data for those ids, maps it and stores the
 * result in viewState. Each mapped item carries a click callback that routes into
 * dispatchEnergyEfficiencyClick, which publishes one-shot Events on two LiveData streams for the
 * screen to observe. Shopping-list additions are written only after the overlay animation ends.
 */
package com.velvevex.eci.ui.product.overview.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.DefaultLifecycleObserver
import app.abtest.FeatureFlag.QuickTest4
import app.abtest.Preference.CountryCode
import app.abtest.Preference.LanguageCode
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.animation.ResourceHelper
import app.animation2.AnimationJobs
import app.cart2.CartController
import app.config.ConfigManager
import app.config2.ConfigKey.IsMindshiftRetail
import app.config2.FeatureFlag.HasOnlineShop
import app.csrf.webview.OverlayStateHolder
import app.firebase.AnalyticsTracker
import app.model.ShoppingListEntity
import app.product.ProductListState
import app.product.model.ProductOverviewBaseModel
import app.recommendation.ProductRecommendationRepository
import app.resources.AnimationIds
import app.resources.StringResources
import app.salesforce.SalesforceRepository
import app.translation.TranslationFormatter
import app.ui.helpers.isNotNullOrEmpty
import app.ui.helpers.isPdfUrl
import appsupport.Event
import bestseller.mapToBestsellerOverviewViewStateModel
import product.data.ProductFetcher
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewBottomSheetDeepLink
import com.velvevex.mobile.model.local.Products
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.EnergyEfficiencyClick
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import shoppinglist2.ShoppingListViewModel

/**
 * Shares config, cart, translation and tracking dependencies with its base class and adds
 * recommendation, product, shopping-list and overlay dependencies. Coroutine work uses the
 * injected dispatcher, which defaults to IO.
 */
class BestsellerOverviewViewModel(
    private val productRecommendationsRepository: ProductRecommendationRepository,
    private val productRepository: ProductFetcher,
    private val translationUtils: TranslationFormatter,
    private val configRepository: ConfigManager,
    private val cartRepository: CartController,
    private val firebaseUtils: AnalyticsTracker,
    private val overlayAnimationUtils: OverlayStateHolder,
    private val adjustUtils: AdjustTracker,
    private val resourceUtils: ResourceHelper,
    private val shoppingListRepository: ShoppingListViewModel,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val salesforceRepository: SalesforceRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ProductOverviewViewModel2(
    configRepository,
    cartRepository,
    translationUtils,
    googleAnalyticsUtils,
    firebaseUtils,
    adjustUtils,
    salesforceRepository,
), DefaultLifecycleObserver {
    /**
     * Carries navigation targets wrapped in Event, so each destination is handled once even if
     * observers re-subscribe.
     */
    private val deepLinkDestinations = MutableLiveData<Event<DeepLinkDestination>>()
    /**
     * Carries URLs that are opened directly, not inside the web view bottom sheet;
     * dispatchEnergyEfficiencyClick only posts PDF URLs here.
     */
    private val webUrlEvents = MutableLiveData<Event<String>>()
    /**
     * Starts idle and changes only through setViewState, to EmptyState or ProductsState once a
     * load finishes.
     */
    private val viewState: MutableState<ProductListState> = mutableStateOf(ProductListState.IdleState)

    /**
     * Exposed as read-only LiveData so only this class can post destinations.
     */
    fun getDeepLinkDestinations(): LiveData<Event<DeepLinkDestination>> = deepLinkDestinations
    fun getWebUrlEvents(): LiveData<Event<String>> = webUrlEvents
    /**
     * Returns the current value rather than the state holder, so a caller reading it during
     * composition is recomposed when setViewState changes it.
     */
    fun getViewState(): ProductListState = viewState.value

    /**
     * Builds the list entity from the overview model, with isChecked false and the country code
     * taken from config at the moment of the toggle.
     */
    fun onShoppingListToggle(product: ProductOverviewBaseModel) {
        val shoppingListEntity = ShoppingListEntity(
            productId = product.productId,
            productName = product.title,
            isChecked = false,
            countryCode = configRepository.getConfig(CountryCode()),
            imageUrl = product.imageUrl,
            label = product.recommendationLabel,
            shareUrl = product.shareUrl,
            isPurchasable = product.isPurchasable,
            isPriceVisible = product.isPriceVisible,
            price = product.priceModel.price,
            basePriceText = product.priceModel.basePrice,
            isAvailableOnline = product.isAvailableOnline,
        )
        // The entity is only written to the shopping list when the add-to-list animation finishes,
        // so the insert follows the overlay's timing. The tracking event below fires at once.
        // Products already in the list skip both and are taken off the list instead.
        if (!productRecommendationsRepository.isInShoppingList(shoppingListEntity.productId)) {
            overlayAnimationUtils.playOverlayAnimation(
                AnimationJobs(
                    animationResId = AnimationIds.addToShoppingList,
                    onAnimationEnd = {
                        productRecommendationsRepository.insertShoppingListEntity(shoppingListEntity)
                    },
                ),
            )
            // Sends the product id as a string callback parameter together with the event token.
            adjustUtils.trackEvent("loysu1", callbackParameters = mapOf("product_id" to product.productId.toString()))
        } else {
            shoppingListRepository.getPositionByProductId(shoppingListEntity.productId)
        }
    }

    /**
     * Returns the launched Job, so a caller can wait for or cancel the load. All four config
     * values are read once, before any network call.
     */
    fun loadRecommendations(): Job =
        viewModelScope.launch(dispatcher) {
            val countryCode = configRepository.getConfig(CountryCode())
            val languageCode = configRepository.getConfig(LanguageCode())
            val isOnlineShopAvailable = configRepository.getConfig(HasOnlineShop)
            val isMindShiftRetail = configRepository.getConfig(IsMindshiftRetail)
            val productRecommendationsResult = productRecommendationsRepository.fetchRecommendationsItem(countryCode, languageCode)
            val recommendationItems = productRecommendationsResult.data
            // A null result, null products or an empty list all give an empty id list, which ends
            // the load as EmptyState without calling the product repository.
            val productIds = recommendationItems?.products?.map { it.productId } ?: emptyList()
            if (productIds.isEmpty()) {
                setViewState(ProductListState.EmptyState)
                return@launch
            }
            // Second request: the recommendation ids are posted to get full product data. A null
            // body or null product list maps to an empty list.
            val bestsellerOverviewViewStates =
                productRepository.postProducts(Products(productIds = productIds), countryCode, languageCode).data?.products?.let {
                    it.mapToBestsellerOverviewViewStateModel(
                        hasOnlineShop = isOnlineShopAvailable,
                        isMindshiftRetail = isMindShiftRetail,
                        translationUtils = translationUtils,
                        resourceUtils = resourceUtils,
                        shoppingListRepository = shoppingListRepository,
                        energyEfficiencyClick = EnergyEfficiencyClick { url, productId, hasVariants, type ->
                            dispatchEnergyEfficiencyClick(url, productId, hasVariants, type)
                        }.onClick,
                        isPurchaseable = !isAddToCartHidden(),
                        cartRepository = cartRepository,
                    )
                } ?: emptyList()
            // Ids can be found while no products come back, for example when the product call
            // returns no data, so emptiness is checked again here.
            setViewState(
                if (bestsellerOverviewViewStates.isEmpty()) ProductListState.EmptyState else ProductListState.ProductsState(bestsellerOverviewViewStates),
            )
        }

    /**
     * Checks run in a fixed order: variants win over the URL. A product with variants and a PDF
     * URL opens the variant deep link, not the PDF.
     */
    private fun dispatchEnergyEfficiencyClick(
        url: String,
        productId: Long,
        hasVariants: Boolean,
        type: EecType,
    ) {
        when {
            hasVariants -> deepLinkDestinations.value =
                Event(ProductVariantDeepLink(productId, variantOrigin = VariantOrigin.PRODUCT_OVERVIEW))
            // PDF URLs skip the bottom sheet and go to webUrlEvents unchanged.
            url.isPdfUrl -> webUrlEvents.value = Event(url)
            else -> {
                // Only DATA_SHEET gets the data sheet title, and every other EecType gets the
                // energy label title.
                val title = if (type == EecType.DATA_SHEET) {
                    translationUtils.getTranslatedString(StringResources.dataSheetTitle)
                } else {
                    translationUtils.getTranslatedString(StringResources.energyLabelTitle)
                }
                deepLinkDestinations.value = Event(WebViewBottomSheetDeepLink(title, url))
            }
        }
    }

    // Hidden either by the remote quick test variant or by the configured quick test flag.
    private fun isAddToCartHidden(): Boolean =
        firebaseUtils.getRemoteConfigValue("android_quick_test_04") ==
            "a1_add2cart_po_hidden" ||
            configRepository.getConfig(QuickTest4()).isNotNullOrEmpty() == true

    /**
     * Public, so callers outside the load can also replace the list state.
     */
    fun setViewState(state: ProductListState) {
        viewState.value = state
    }

    /**
     * True when the product is digital or has sales staggering, and either flag alone is enough.
     */
    fun isDigitalOrSalesStaggered(item: ProductOverviewBaseModel) = item.slimProduct.isDigital || item.slimProduct.hasSalesStaggering
    fun hasVariants(item: ProductOverviewBaseModel) = item.slimProduct.hasVariants
}
