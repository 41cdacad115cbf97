/*
 * Connects a list of campaign models to a paged product listing and to the screen state that
 * follows it. Each loadCampaigns call sets campaignModels, which is mapped to a new
 * ProductOverviewListing. pagingData, campaign, productsNotFound, emotionalTeasers, isLoading and
 * deviceHasNoInternetConnection each switchMap onto that listing, so they drop the previous
 * listing's sources when a new one arrives. The map only runs while one of these streams has an
 * active observer. The fragment passes each PagedList back through onPagingDataChanged, and
 * scrollToAnchor searches that copy. Cart changes and stepper tracking go through the superclass's
 * addToShoppingCart, updateCartQuantity and trackStepper methods.
 */
package com.velvevex.eci.ui.product.overview.viewmodel

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.campaign.overview2.CampaignOverviewViewModel
import app.campaign.overview2.ProductOverviewListing
import app.cart2.CartController
import app.cart3.ShoppingCartError
import app.config.ConfigManager
import app.csrf.webview.OverlayStateHolder
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.model.ShoppingListEntity
import app.salesforce.SalesforceRepository
import app.translation.TranslationFormatter
import appsupport.Event2
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.model.local.ContainerItemDisplayMode
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.remote.campaign.Campaign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lanroVik.SponsoredAdRepository
import shoppinglist2.ShoppingListViewModel

/**
 * The category or campaign product overview: the campaigns it is opened with are paged in by
 * campaignRepository, and its products, campaign, header teaser and states follow the current
 * listing. Cart actions and their tracking come from ProductOverviewViewModel2.
 */
class ProductOverviewViewModel(
    private val campaignRepository: CampaignOverviewViewModel,
    private val config: ConfigManager,
    private val shoppingListViewModel: ShoppingListViewModel,
    cartController: CartController,
    salesforceRepository: SalesforceRepository,
    translationUtils: TranslationFormatter,
    private val overlayStateHolder: OverlayStateHolder,
    googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    adjustTracker: AdjustTracker,
    private val sponsoredAdRepository: SponsoredAdRepository,
) : ProductOverviewViewModel2(
    config,
    cartController,
    translationUtils,
    googleAnalyticsUtils,
    firebaseUtils,
    adjustTracker,
    salesforceRepository,
), DefaultLifecycleObserver {

    /**
     * The constructor parameter goes straight to the superclass, so it is kept here as a field for
     * the shopping-list and click tracking below.
     */
    private val googleAnalytics = googleAnalyticsUtils

    /**
     * The input of listing; only loadCampaigns writes it.
     */
    private val campaignModels = MutableLiveData<List<CampaignOverviewModel>>()

    /** A new listing for every loadCampaigns; the streams below follow the latest one. */
    private val listing: LiveData<ProductOverviewListing> = campaignModels.map { models ->
        campaignRepository.createCampaignOverview(models) { _, _, _, _ -> }
    }

    /**
     * Follows the current listing's pagedList; after a new loadCampaigns, observers get the new
     * listing's pages.
     */
    val pagingData: LiveData<PagedList<ProductOverviewModel>> = listing.switchMap { it.pagedList }

    /**
     * Filled only by onPagingDataChanged, not by pagingData itself; until the first call it holds
     * no value, and scrollToAnchor finds nothing.
     */
    private val _products = MutableLiveData<PagedList<ProductOverviewModel>>()
    val products: LiveData<PagedList<ProductOverviewModel>> = _products

    val campaign: LiveData<Campaign> = listing.switchMap { it.topCampaign }

    val productsNotFound: LiveData<Boolean> = listing.switchMap { it.isEmpty }

    val emotionalTeasers: LiveData<HeaderTeaserModel> = listing.switchMap { it.headerAnchors }

    val isLoading: LiveData<Boolean> = listing.switchMap { it.isInitialLoading }

    /** A failed campaign request is shown as the connectivity error. */
    val deviceHasNoInternetConnection: LiveData<Boolean> = listing.switchMap { it.isRequestError }

    /**
     * Holds the campaign passed to loadProducts until onCampaignReady clears it to null.
     */
    private val _holdNavigation = MutableLiveData<Campaign?>()
    val holdNavigation: LiveData<Campaign?> = _holdNavigation

    val showNotificationPermissionDialogEvent = MutableLiveData<Boolean?>()

    /**
     * Wrapped in Event2 so one scroll request is handled once, and not again when an observer
     * re-attaches.
     */
    val scrollIndex = MutableLiveData<Event2<Int>>()

    /**
     * The anchor of the section in view, written by onAnchorVisible and onScrolled.
     */
    val targetAnchor = MutableLiveData<String?>()

    val navigateToDeepLink = MutableLiveData<Event2<DeepLinkDestination>>()

    val hyperLink = MutableLiveData<Event2<String>>()

    /**
     * Starts as an empty list; showError appends to it and clearErrorMessages empties it again.
     */
    val errorPagingData = MutableLiveData<List<String>>(emptyList())

    /**
     * Starts false, and onCampaignLoaded sets it back to false.
     */
    val refreshProductsEvent = MutableLiveData(false)

    val teaserTitle = MutableLiveData<String>()

    val campaignTitle = MutableLiveData<String>()

    val cartItems: LiveData<Map<Long, Int>> = MediatorLiveData<Map<Long, Int>>(emptyMap())

    val shoppingListItems: LiveData<Int> = shoppingListViewModel.getItemCountLiveData()

    /**
     * Read by addToCart; it stays null until the screen sets a display mode.
     */
    var selectedDisplayMode: ContainerItemDisplayMode? = null

    /**
     * While true, onAnchorVisible and onScrolled leave targetAnchor alone, so the anchor set for a
     * programmatic scroll isn't replaced by the anchors passed on the way.
     */
    var isScrollingToAnchor: Boolean = false

    /**
     * Tracking data per ad id, read by trackAdImpression and pruned by cancelAdImpression.
     */
    private var sponsoredAdData: Map<String, String> = emptyMap()

    /**
     * The screen type tracked last, compared in loadProducts.
     */
    private var screenType: String = ""

    fun loadCampaigns(models: List<CampaignOverviewModel>) {
        campaignModels.value = models
    }

    fun onPagingDataChanged(pagingData: PagedList<ProductOverviewModel>) {
        _products.value = pagingData
    }

    /** The loaded campaign's products are already paged in; its screen view is tracked once. */
    fun loadProducts(campaign: Campaign, screenType: String) {
        // For example, two calls with "category" track one screen view; a later call with
        // "campaign" tracks again.
        if (this.screenType != screenType) {
            this.screenType = screenType
            firebaseUtils.trackScreenView(campaign.campaignLanguageSet.shortTitle, screenType)
        }
        // Set on every call, even when no screen view is tracked.
        _holdNavigation.value = campaign
    }

    fun onCampaignLoaded() {
        refreshProductsEvent.value = false
    }

    suspend fun onCampaignReady(campaign: Campaign) {
        // postValue can be called from any thread and sets the value on the main thread later,
        // which suits a suspend function that may run elsewhere.
        _holdNavigation.postValue(null)
    }

    fun setCampaignTitle(title: String) {
        campaignTitle.value = title
    }

    /**
     * Returns an empty string when no title has been set.
     */
    fun getTitleText(): String = campaignTitle.value.orEmpty()

    fun setSponsoredAdData(data: Map<String, String>) {
        // Replaces the map with a new one that lacks the empty-string key; the caller's map is not
        // changed.
        sponsoredAdData = data - ""
    }

    /** Scrolls to the first item that carries the anchor. */
    fun scrollToAnchor(anchorId: String) {
        // Placeholders in the PagedList can be null, hence it?.; the result is -1 when no list is
        // loaded yet or no item has the anchor. For example, an anchor first carried by item 12
        // gives Event2(12).
        val index = products.value?.indexOfFirst { it?.anchorId == anchorId } ?: -1
        if (index >= 0) scrollIndex.value = Event2(index)
    }

    fun onAnchorVisible(anchorId: String) {
        if (!isScrollingToAnchor) targetAnchor.value = anchorId
    }

    fun onScrolled(model: ProductOverviewModel?, dy: Int) {
        // A callback with dy 0 comes without movement, so it doesn't change the anchor; a null
        // model is skipped as well.
        if (dy != 0 && model != null && !isScrollingToAnchor) targetAnchor.value = model.anchorId
    }

    fun clearErrorMessages() {
        errorPagingData.value = emptyList()
    }

    fun showError(message: String) {
        // Runs on Main so the read and the append happen in order on one thread; for example,
        // ["a"] followed by showError("b") gives ["a", "b"], and a repeated message is kept twice.
        viewModelScope.launch(Dispatchers.Main) {
            errorPagingData.value = errorPagingData.value.orEmpty() + message
        }
    }

    /**
     * Empty parts are dropped before joining, so ("Sale", "123", null) gives "Sale|123" with no
     * trailing separator.
     */
    fun createCampaignSource(campaignTitle: String, campaignId: String, campaignType: Any?): String =
        listOf(campaignTitle, campaignId, campaignType?.toString().orEmpty()).filter { it.isNotEmpty() }.joinToString("|")

    fun trackQuantityIncrease(productId: String) = trackStepperPlus(productId)

    fun trackQuantityDecrease(productId: String) = trackStepperMinus(productId)

    /**
     * Logs quick_add_to_cart_po with the product id as product_id.
     */
    fun trackAddToCart(productId: String) {
        firebaseUtils.trackEvent("quick_add_to_cart_po", Bundle().putPairs("product_id" to productId))
    }

    /**
     * Uses the selectedDisplayMode field, which may still be null, and passes no campaign source.
     */
    fun addToCart(product: SlimProduct, onSuccess: () -> Unit, onError: (ShoppingCartError) -> Unit) =
        addToShoppingCart(product, selectedDisplayMode, isWineAndSpirits = false, onSuccess = onSuccess, onError = onError)

    /**
     * Takes the display mode as an argument instead of the field, and passes campaignSource on to
     * the superclass.
     */
    fun addToCartWithTracking(
        product: SlimProduct,
        displayMode: ContainerItemDisplayMode,
        campaignSource: String,
        isSponsored: Boolean,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
    ) = addToShoppingCart(product, displayMode, campaignSource, isWineAndSpirits = false, onSuccess = onSuccess, onError = onError)

    /**
     * Always sent as a cart update; isAddToCart follows isQuantityIncrement, so a minus step is
     * not counted as an add.
     */
    fun changeQuantity(
        product: SlimProduct,
        quantity: Int,
        selectedDisplayMode: ContainerItemDisplayMode,
        campaignIdToAttach: String,
        replaceInStack: Boolean,
        isQuantityIncrement: Boolean,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit,
    ) = updateCartQuantity(
        product, quantity, selectedDisplayMode, campaignIdToAttach,
        isCartUpdate = true, isAddToCart = isQuantityIncrement, onSuccess = { onSuccess() }, onError = onError,
    )

    fun addToShoppingList(item: ProductOverviewProductModel, displayMode: ContainerItemDisplayMode) {
        // The event is logged before the check, so a tap on a product that is already on the list
        // is tracked too.
        googleAnalytics.trackEvent("shopping_list", "add", item.productId.toString())
        // Writes an entity only when the product isn't listed yet, so repeated taps don't add
        // duplicate rows. The country code is read from config at the moment of the add.
        if (!shoppingListViewModel.containsProductId(item.productId)) {
            shoppingListViewModel.updateEntity(
                ShoppingListEntity(
                    productId = item.productId,
                    productName = item.title,
                    countryCode = config.getConfig(Preference.CountryCode()),
                    imageUrl = item.imageUrl,
                    label = item.label,
                    shareUrl = item.shareUrl,
                    isPurchasable = item.isPurchasable,
                    isPriceVisible = item.isPriceVisible,
                    price = item.priceModel.price,
                    basePriceText = item.priceModel.basePrice,
                    isAvailableOnline = item.isAvailableOnline,
                )
            )
        }
        // The item's flag is set from the shopping list's own answer after the add, not simply to
        // true.
        item.isOnShoppingList.set(shoppingListViewModel.containsProductId(item.productId))
    }

    fun trackSelectContent(contentType: String, itemId: String) {
        firebaseUtils.trackEvent("select_content", Bundle().putPairs("content_type" to contentType, "item_id" to itemId))
    }

    fun trackTeaserClick(teaserType: String, trackingName: String, position: Int) {
        // The item's position is sent as the event value.
        googleAnalytics.trackEvent(teaserType, "click", trackingName, value = position.toLong())
    }

    fun trackCountdownClick(trackingName: String) {
        googleAnalytics.trackEvent("countdown", "click", trackingName)
    }

    fun trackProductClick(item: ProductOverviewProductModel, index: Int, displayMode: ContainerItemDisplayMode) {
        // The index in the overview is sent as the event value.
        googleAnalytics.trackEvent("product_overview", "click", item.productId.toString(), value = index.toLong())
    }

    fun trackSponsoredBannerClick(banner: Any) {
        firebaseUtils.trackEvent("sponsored_banner_click")
    }

    fun trackAdImpression(adId: String, adTrackingData: String) = viewModelScope.launch(Dispatchers.IO) {
        // Runs on the IO dispatcher. Data stored for the ad wins over the argument; for example,
        // with {"ad1" to "x"}, trackAdImpression("ad1", "y") sends "x", and an id with no stored
        // data sends "y".
        sponsoredAdRepository.trackImpression(adId, sponsoredAdData[adId] ?: adTrackingData, "impression")
    }

    fun cancelAdImpression(adId: String) {
        // Later impressions for this ad fall back to the tracking data passed in with the call.
        sponsoredAdData = sponsoredAdData - adId
    }

    fun onCouponClicked(coupon: Any) {
        firebaseUtils.trackEvent("coupon_click")
    }
}
