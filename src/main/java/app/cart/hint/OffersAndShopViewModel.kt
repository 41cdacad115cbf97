/*
 * Drives the offers and online shop start pages: it loads the campaign list for a page type,
 * merges product recall items, last seen products and shortcut tiles into it, and publishes the
 * result as LiveData for the screen. Loading starts with loadStartItems, which first builds the
 * recall items on the IO dispatcher, then fetches the page and passes each successful response
 * through addCampaignsToStartItems. That method inserts the recalls and fills the last seen slider
 * and the shortcut slider. The view model also routes clicks on start items to CampaignCallbacks,
 * adds bestsellers to the cart, toggles products on the shopping list, keeps favourite flags in
 * sync across sections and sends analytics events. A three second timer and two config values
 * together decide whether the rating prompt is shown.
 */
package app.cart.hint

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.abtest.FeatureFlag
import app.abtest.Preference
import app.abtest.UseOldOffersAndShopEndpoints
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.animation2.AnimationJobs
import app.cart3.ErrorLevel
import app.cart3.ShoppingCartError
import app.cart4.CartState
import app.config.ConfigManager
import app.config8.ConfigFlagManager
import app.csrf.webview.OverlayStateHolder
import app.device.toAnalyticsProduct
import app.device.toFirebaseProductModel
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.lastseen2.LastSeenProductModel
import app.model.ShoppingListEntity
import app.network.client.ApiResponse
import app.recommendation.ProductRecommendationRepository
import app.config2.ConfigKey
import app.resources.AnimationIds
import app.resources.ResourceIds
import app.resources.SpanCounts
import app.salesforce.SalesforceRepository
import app.cart2.CartController
import shoppinglist2.ShoppingListViewModel
import product.detail.ProductSection
import app.strings.TranslationKeys
import app.ui.helpers.StringUtils.sanitizeUrlPath
import app.translation.TranslationFormatter
import app.ui.campaign.CampaignCallbacks
import app.ui.helpers.observeAll
import app.ui.helpers.setIfChanged
import ui.lastseen.LastSeenProductsRepository
import appsupport.Event
import hero.teaser.OffersRepository
import hero.teaser.OnlineShopRepository
import hero.teaser.LanteDexSource
import inbox.MarketingCloudInboxManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import com.velvevex.eci.service.viewstatemodel.start.CampaignGridContainerModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.eci.service.viewstatemodel.start.ContentLinkItemModel
import com.velvevex.eci.service.viewstatemodel.start.InspirationTeaserClickSource
import com.velvevex.eci.service.viewstatemodel.start.LanteDexStartItemModel
import com.velvevex.eci.service.viewstatemodel.start.ProductRecommendationsItemModel
import com.velvevex.eci.service.viewstatemodel.start.ShortcutItemModel
import com.velvevex.eci.service.viewstatemodel.start.ShortcutSliderModel
import com.velvevex.eci.service.viewstatemodel.start.StartDealOfTheDayModel
import com.velvevex.eci.service.viewstatemodel.start.StartItemModel
import com.velvevex.eci.service.viewstatemodel.start.StartLastSeenProductSliderModel
import com.velvevex.eci.ui.start.view.enums.OffersAndShopType
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.remote.ShortcutType
import com.velvevex.mobile.model.remote.campaign.CampaignType
import java.util.LinkedHashSet

/**
 * Holds page state in LiveData fields that the screen observes, plus two plain fields,
 * lanteDexItems and lastSeenProducts, that background loads write and addCampaignsToStartItems
 * later reads. loadStartItems does not wait for loadLastSeenProducts, so only last seen products
 * stored before addCampaignsToStartItems runs appear in the slider and the shortcuts.
 */
class OffersAndShopViewModel(
    private val lanteDexProvider: LanteDexSource,
    private val offersRepository: OffersRepository,
    private val onlineShopRepository: OnlineShopRepository,
    private val shoppingListRepository: ShoppingListViewModel,
    private val cartRepository: CartController,
    private val overlayAnimationUtils: OverlayStateHolder,
    private val configRepository: ConfigManager,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val salesforceRepository: SalesforceRepository,
    private val marketingCloudUtils: MarketingCloudInboxManager,
    private val translationUtils: TranslationFormatter,
    private val lastSeenRepository: LastSeenProductsRepository,
    private val productRecommendationsRepository: ProductRecommendationRepository,
    val lidlPlusDisclaimer: ConfigFlagManager
) : ViewModel() {
    /**
     * Starts as true so the screen shows loading before any load call; postValue delivers this
     * first value later on the main thread.
     */
    private val isLoading = MutableLiveData<Boolean>().apply { postValue(true) }
    private val failureEvent = MutableLiveData<Event<Boolean>>()
    private val startItems = MutableLiveData<List<StartItemModel>>()
    private val spanCountSmall = MutableLiveData<Int>()
    private val spanCountMedium = MutableLiveData<Int>()
    private val spanCountLarge = MutableLiveData<Int>()
    private val errorMessageList = MutableLiveData<List<String>>(emptyList())
    @Volatile
    private var lanteDexItems: MutableSet<LanteDexStartItemModel> = LinkedHashSet()
    /**
     * Set only when loadLastSeenProducts gets a non-empty result; an empty result keeps the
     * previous list here while removing the slider from the page.
     */
    private var lastSeenProducts: List<LastSeenProductModel> = emptyList()

    /**
     * anchorPosition reads this only when startItems emits, so changing the id alone does not move
     * the position until the next list is published. Example: a group title "Deals" at index 2
     * with anchorId "deals" gives position 2, because the match ignores case.
     */
    var anchorId: String = "ANCHOR_DEFAULT_VALUE"

    /**
     * Position of the campaign group title matching [anchorId], -1 if there is none
     * */
    val anchorPosition = this.startItems.map { startItems ->
        startItems.filterIsInstance<CampaignGroupTitleItemModel>()
            .firstOrNull { it.title.equals(anchorId, true) }
            ?.let { index -> startItems.indexOf(index) } ?: -1
    }

    /**
     * Marks the rating prompt as shown once the 3 second countdown has finished
     */
    private val countdownTimer = object : CountDownTimer(3000L, 3000L) {
        // Runs once the full 3000 ms have passed without cancelCountdown. Storing
        // RatingPromptShown(true) makes shouldShowRatingPrompt yield false from then on.
        override fun onFinish() {
            viewModelScope.launch {
                configRepository.updateLocalConfig(Preference.RatingPromptShown(true))
                marketingCloudUtils.trackCheckoutSucceeded()
            }
        }

        // The tick interval equals the total duration, and only the finish matters here.
        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Returned as mutable because loadStartItems posts through this getter; callers can post to it
     * as well.
     */
    fun getLoadingState(): MutableLiveData<Boolean> = isLoading

    fun getFailureEvent(): LiveData<Event<Boolean>> = failureEvent

    fun getStartItems(): LiveData<List<StartItemModel>> = startItems

    /**
     * The three span counts are filled only by readSpanCounts.
     */
    fun getSpanCountSmall(): MutableLiveData<Int> = spanCountSmall

    fun getSpanCountMedium(): MutableLiveData<Int> = spanCountMedium

    fun getSpanCountLarge(): MutableLiveData<Int> = spanCountLarge

    fun getErrorMessages(): LiveData<List<String>> = errorMessageList

    /**
     * Click on a campaign
     * @param selectedStartItem Campaign to be displayed
     * */
    fun onStartItemSelected(
        selectedStartItem: StartItemModel, offersAndShopViewModelCallback: CampaignCallbacks, isFromCategories: Boolean = false
    ) {
        // Only campaigns, content links and recall items react; any other start item type is
        // ignored.
        if (selectedStartItem is CampaignItemModel) {
            if (selectedStartItem.hasSubContainer) {
                // A sub-container without a data path goes to onCampaignClick; one with a path
                // goes to onCampaignDetails.
                if (selectedStartItem.subContainerDataPath.isEmpty()) {
                    offersAndShopViewModelCallback.onCampaignClick(selectedStartItem)
                } else {
                    offersAndShopViewModelCallback.onCampaignDetails(selectedStartItem)
                }
            } else {
                // Web view campaigns open their url directly and never enter the swipeable list
                // built below.
                if (selectedStartItem.type == CampaignType.WEBVIEW) {
                    offersAndShopViewModelCallback.openUrl(selectedStartItem.url)
                } else {
                    // Builds the campaigns shown from the selected one onward: if it sits in a
                    // grid container the grid's items are used, otherwise the whole start list.
                    // Example: grid items A, B (WEBVIEW), C, D with C selected give C, D; with A
                    // selected they give A, C, D, since web view items are dropped.
                    val startItemsList = this.startItems.value
                    val list: List<CampaignItemModel> = if (startItemsList != null) {
                        val campaignList =
                            startItemsList.filterIsInstance(CampaignGridContainerModel::class.java)
                        val campaignWithinGridContainer =
                            campaignList.firstOrNull { it.gridItems.contains(selectedStartItem) }
                        val list = campaignWithinGridContainer?.let {
                            it.gridItems
                        } ?: startItemsList

                        // indexOf compares by equals; -1 means the item is not in the chosen list,
                        // so only the selected campaign is shown.
                        val displayAtIndex = list.indexOf(selectedStartItem)

                        if (displayAtIndex >= 0) {
                            list.subList(displayAtIndex, list.size)
                                .filterIsInstance(CampaignItemModel::class.java)
                                .filter { item -> item.type != CampaignType.WEBVIEW }
                        } else {
                            listOf(selectedStartItem)
                        }
                    } else listOf(selectedStartItem)
                    offersAndShopViewModelCallback.showCampaigns(list)
                }
            }
        } else if (selectedStartItem is ContentLinkItemModel) {
            // shortTitle is passed as the link title together with the url.
            offersAndShopViewModelCallback.openLink(selectedStartItem.shortTitle, selectedStartItem.url)
        } else if (selectedStartItem is LanteDexStartItemModel) {
            offersAndShopViewModelCallback.onRecallClick(selectedStartItem)
        }
    }

    /**
     * start the countdown
     * */
    fun startCountdown() {
        // The prompt is marked as shown only if the timer reaches onFinish.
        countdownTimer.start()
    }

    /**
     * cancel the countdown
     * */
    fun cancelCountdown() {
        // Cancelling before 3 seconds leaves RatingPromptShown unchanged, so the prompt can still
        // appear later.
        countdownTimer.cancel()
    }

    /**
     * Analytics tracking for add to cart button
     * */
    fun trackAddToCartHome() {
        // Sends only the Firebase event, no Google Analytics event.
        firebaseUtils.trackEvent(eventName = "add_to_cart_home")
    }

    /**
     * Analytics tracking for content link click
     * @param title  title of the button clicked
     * @param linkTarget target of the button clicked
     * */
    fun trackContentLinkClick(title: String, linkTarget: String) {
        // The same title and target go to Google Analytics as action and label and to Firebase as
        // two named parameters.
        googleAnalyticsUtils.trackEvent(
            category = "content_link",
            action = title,
            label = linkTarget
        )
        firebaseUtils.trackEvent(
            eventName = "content_link",
            params = Bundle().putPairs(
                "content_link_title" to title,
                "content_link_target" to linkTarget
            )
        )
    }

    /**
     * Analytics tracking for countdown click
     * */
    fun trackCountdownClick(countdownName: String) {
        // countdownName is the label in Google Analytics and the countdown_name parameter in
        // Firebase.
        googleAnalyticsUtils.trackEvent(
            category = "countdown_home",
            action = "click",
            label = countdownName
        )
        firebaseUtils.trackEvent(
            eventName = "countdown_home",
            params = Bundle().putPairs(
                "countdown_name" to countdownName
            )
        )
    }

    /**
     * Analytics tracking for inspiration teaser
     * @param type enum of type
     * @param title title of inspi
     * @param targetUrl target url
     * */
    fun trackInspirationTeaserClick(
        type: InspirationTeaserClickSource,
        title: String,
        targetUrl: String
    ) {
        // The action joins the lowercased enum name and the raw title: a constant named FOO with
        // title "Summer" gives "tap_foo_Summer", while Firebase gets the two parts as separate
        // parameters.
        googleAnalyticsUtils.trackEvent(
            category = "inspirational_teaser",
            action = "tap_${type.name.lowercase()}_$title",
            label = targetUrl
        )
        firebaseUtils.trackEvent(
            eventName = "inspirational_teaser",
            params = Bundle().putPairs(
                "inspirational_teaser_title" to title,
                "inspirational_teaser_tap" to type.name.lowercase(),
                "inspirational_teaser_target" to targetUrl
            )
        )
    }

    /**
     * Analytics tracking for last seen products
     * @param lastSeenProduct which last seen product was clicked
     * */
    fun trackLastSeenClick(lastSeenProduct: LastSeenProductModel) {
        // Only Google Analytics records this click, using the product model stored on the last
        // seen item.
        googleAnalyticsUtils.trackProductListClick(
            productActionList = "reco_home_last_seen",
            product = lastSeenProduct.googleAnalyticsProduct
        )
    }

    /**
     * Analytics tracking for marketing layer click
     * @param url the marketing layer url
     * */
    fun trackMarketingLayerClick(url: String) {
        // Both trackers get the url after sanitizeUrlPath, never the raw url.
        firebaseUtils.trackEvent(
            eventName = "home_marketing_layer",
            params = Bundle().putPairs(
                "target_url" to sanitizeUrlPath(url)
            )
        )
        googleAnalyticsUtils.trackEvent(
            category = "home_marketing_layer",
            action = "click",
            label = sanitizeUrlPath(url)
        )
    }

    /**
     * Analytics tracking for product recall click
     * */
    fun trackLanteDexClick() {
        // No label or parameters are sent, so the event carries no recall details.
        googleAnalyticsUtils.trackEvent(
            category = "product_recall_home",
            action = "click"
        )
        firebaseUtils.trackEvent(
            eventName = "product_recall_home"
        )
    }

    /**
     * Analytics tracking for recipe teaser click
     * @param name name of recipe if not empty/null
     * @param showAll if the click is from the "show all" text button
     * */
    fun trackRecipeTeaserClick(name: String = "", showAll: Boolean = false) {
        // showAll wins over name: trackRecipeTeaserClick("Pasta", true) sends "show_all", and a
        // call with neither argument sends an empty label.
        val teaserName = if (showAll) "show_all" else name
        googleAnalyticsUtils.trackEvent(
            category = "recipes_home_teaser",
            action = "click",
            label = teaserName
        )
        firebaseUtils.trackEvent(
            eventName = "recipe_home_teaser",
            params = Bundle().putPairs(
                "recipe_teaser_info" to teaserName
            )
        )
    }

    /**
     * Analytics tracking for last seen products show all
     * */
    fun trackLastSeenShowAll() {
        // Only Google Analytics gets this event.
        googleAnalyticsUtils.trackEvent(
            category = "reco_home_last_seen",
            action = "show_all"
        )
    }

    /**
     * Analytics tracking for a bestseller added to cart
     * */
    private fun trackAddToCart(
        product: SlimProduct,
        listName: String,
        bestSellerHomeAddToCartFrom: String,
        position: Int
    ) {
        // position becomes part of the analytics product, so the list slot of the bestseller is
        // recorded.
        val mProduct = product.toAnalyticsProduct(position)
        // Marks the product as almost sold when its stock value is low.
        val customDimensions = CustomDimensions(
            isAlmostSold = product.stockValueIsLow
        )
        // listName and the source are joined with no separator, so "reco_home_bestseller" plus
        // "_slider" gives "reco_home_bestseller_slider"; any separator has to be inside
        // bestSellerHomeAddToCartFrom.
        googleAnalyticsUtils.trackCartEvent(
            product = mProduct,
            action = "add",
            productActionList = listName.plus(bestSellerHomeAddToCartFrom),
            customDimensions = customDimensions
        )
        // Firebase gets its own product model built from the same SlimProduct.
        firebaseUtils.trackAddToCart(product.toFirebaseProductModel())
    }

    /**
     * GA Enhanced Ecommerce for last seen products
     * @param lastSeenProducts  list of last seen product
     * */
    private fun sendLastSeenTracking(lastSeenProducts: List<LastSeenProductModel>) {
        // Reports every passed product as an impression on the /home/ screen; it is called only
        // when the slider content changes.
        googleAnalyticsUtils.trackEnhancedScreen(
            screenName = "/home/",
            products = lastSeenProducts.map { it.googleAnalyticsProduct },
            impression = "reco_home_last_seen"
        )
    }

    /**
     * Salesforce, send product
     * @param product bestseller product
     * @param quantity item quantity added
     * */
    private fun sendProductToSalesforce(
        product: SlimProduct,
        quantity: Int?
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // Runs on the IO dispatcher as its own job that nothing here waits for; quantity may be
        // null and is passed through as is.
        salesforceRepository.syncProduct(
            productCode = product.productErp,
            quantity = quantity,
            price = product.price
        )
    }

    /**
     * add bestseller to cart
     * @param slimProduct bestseller product
     * @param position position in list
     * @param bestSellerAddToCartFrom source from where the product was added
     * @param onSuccess add success
     * @param onError add error
     * */
    fun addBestsellerToCart(
        slimProduct: SlimProduct,
        position: Int,
        bestSellerAddToCartFrom: String,
        onSuccess: () -> Unit,
        onError: (error: ShoppingCartError) -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {

        // The limit check runs before any cart call; when the limit is reached, onError gets a
        // warning with the translated maximum quantity and nothing is added. This onError call
        // happens on the IO dispatcher, so callers that touch views have to switch to the main
        // thread.
        if (cartRepository.isOrderQuantityPerArticleReached(slimProduct)) {
            onError(
                ShoppingCartError.Message(
                    translationUtils.getTranslatedString(
                        TranslationKeys.maxOrderQuantity,
                        slimProduct.maxOrderQuantity
                    ),
                    ErrorLevel.WARNING
                )
            )
        } else {
            // The trailing lambda gets the quantity from addToShoppingCart and sends it to
            // salesforceRepository and to add-to-cart tracking under the fixed list name
            // "reco_home_bestseller".
            cartRepository.addToShoppingCart(
                slimProduct = slimProduct,
                onSuccess = onSuccess,
                onError = onError
            ) { quantity ->
                sendProductToSalesforce(slimProduct, quantity)
                trackAddToCart(slimProduct, "reco_home_bestseller", bestSellerAddToCartFrom, position)
            }
        }
    }

    /**
     * Toggle the product in shopping list section
     * triggers the animation and changes the favorite state
     * @param startLastSeenProductModel product to add or remove.
     * */
    fun toggleProductOnShoppingList(startLastSeenProductModel: LastSeenProductModel): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // The entity is stamped with the current country code from config.
            val countryCode = configRepository.getConfig(Preference.CountryCode())
            val shoppingListData = ShoppingListEntity(
                productId = startLastSeenProductModel.productId,
                productName = startLastSeenProductModel.title,
                countryCode = countryCode,
                imageUrl = startLastSeenProductModel.imageUrl,
                shareUrl = startLastSeenProductModel.shareUrl,
                isAvailableOnline = startLastSeenProductModel.isAvailableOnline
            )

            // Whether to add is decided once, before the animation. The entity is written only
            // when the animation starts (onAnimationStart). The favorite flag and recommendations are
            // updated right away to match shouldAdd.
            val shouldAdd = !shoppingListRepository.containsProductId(startLastSeenProductModel.productId)
            if (shouldAdd) {
                overlayAnimationUtils.playOverlayAnimation(
                    AnimationJobs(
                        AnimationIds.addToShoppingList,
                        onAnimationStart = {
                            shoppingListRepository.updateEntity(shoppingListData)
                        }
                    )
                )
            } else {
                shoppingListRepository.getPositionByProductId(startLastSeenProductModel.productId)
            }
            startLastSeenProductModel.isOnShoppingList.set(shouldAdd)

            // Recommendation products with the same id get the same flag so both sections agree;
            // the last seen slider is updated separately through updateLastSeenFavorites.
            updateRecommendationsOnShoppingList(
                isInShoppingList = shouldAdd,
                productId = startLastSeenProductModel.productId
            )
        }

    /**
     * set error message
     * @param errorMessage error message
     * */
    fun setErrorMessage(errorMessage: String = "") {
        // An empty string clears the list and any other text replaces it with a one-element list;
        // postValue lets this be called from any thread.
        if (errorMessage.isEmpty()) {
            errorMessageList.postValue(listOf())
        } else {
            errorMessageList.postValue(listOf(errorMessage))
        }
    }

    /**
     * Updates the product recommendations with a new isOnShoppingList value, based on productId.
     * */
    private fun updateRecommendationsOnShoppingList(
        isInShoppingList: Boolean,
        productId: Long
    ) {
        // Only models already in startItems.value are touched, and every recommendation block is
        // searched, so a product shown in several blocks gets the flag in each. The flags change
        // in place and startItems is not posted again.
        startItems.value?.filterIsInstance<ProductRecommendationsItemModel>()?.forEach {
            it.products.filter { it.productId.equals(productId) }.forEach {
                it.isOnShoppingList.set(isInShoppingList)
            }
        }
    }

    /**
     * Updates the last seen product with a new isOnShoppingList value, based on productId.
     * */
    fun updateLastSeenFavorites(
        isOnShoppingList: Boolean,
        productId: Long
    ) {
        // Same in-place update for each last seen slider; a product id missing from all sliders
        // changes nothing.
        startItems.value?.filterIsInstance<StartLastSeenProductSliderModel>()?.forEach {
            it.lastSeenProducts.filter { it.productId.equals(productId) }.forEach {
                it.isOnShoppingList.set(isOnShoppingList)
            }
        }
    }

    /**
     * Inserts the product recall items after the last header image on the offers page,
     * fills the last seen slider and the shortcuts, then publishes the start items
     * */
    private fun addCampaignsToStartItems(
        offersAndShopType: OffersAndShopType,
        list: MutableList<StartItemModel>
    ) {
        // Recalls go in only on the Offers page, right after the last header image. Example:
        // headers at indexes 0 and 2 put the recalls at index 3; with no header indexOfLast gives
        // -1, so they go to index 0.
        if (lanteDexItems.isNotEmpty() && offersAndShopType == OffersAndShopType.Offers) {
            // 16: header image view type
            val lastIndex = list.indexOfLast { it.viewType == 16 } + 1
            // The set keeps insertion order, so the grouped item or the per-recall items appear in
            // the order loadLanteDexItems added them.
            list.addAll(lastIndex, lanteDexItems)
        }
        viewModelScope.launch(Dispatchers.Main) {
            // With no stored last seen products the slider is left as delivered;
            // loadLastSeenProducts removes it in that case.
            if (lastSeenProducts.isNotEmpty()) {
                // 9: last seen slider view type
                list.firstOrNull { it.viewType == 9 }?.let {
                    // The item with view type 9 has to be a StartLastSeenProductSliderModel; any
                    // other model makes this cast throw.
                    it as StartLastSeenProductSliderModel
                    // The slider's own list is refilled only when its content differs, so
                    // impression tracking is not sent again for an unchanged list; the loading
                    // flag below is cleared either way.
                    if (it.lastSeenProducts != lastSeenProducts) {
                        it.lastSeenProducts.clear()
                        it.lastSeenProducts.addAll(lastSeenProducts)
                        sendLastSeenTracking(lastSeenProducts)
                    }
                    it.isLoading.set(false)
                }
            }
            // Shortcuts are added only on the online shop page and only when isOnlineShopEnabled
            // holds; otherwise the shortcut slider stays as delivered.
            if (isOnlineShopEnabled(offersAndShopType)) {
                // The first deal of the day in the page, if any, becomes a shortcut.
                val dealOfTheDay = list
                    .filterIsInstance<StartDealOfTheDayModel>()
                    .firstOrNull()

                // 20: shortcut slider view type
                list.firstOrNull { it.viewType == 20 }?.let {
                    (it as ShortcutSliderModel).shortcuts.addAll(buildShortcutItems(dealOfTheDay))
                }
            }
            // Loading ends only after the slider and the shortcuts are filled, including the
            // network and cart reads inside buildShortcutItems.
            isLoading.postValue(false)
        }
        // The list is posted here; the coroutine above fills the slider and shortcut models inside
        // it in place rather than posting a new list.
        startItems.postValue(list)
    }

    /**
     * Create shortcuts for the [ShortcutSliderModel]
     */
    private suspend fun buildShortcutItems(
        dealOfTheDayModel: StartDealOfTheDayModel?
    ): MutableList<ShortcutItemModel> {
        // All shortcut titles, targets and the cart threshold come from this one config.
        val shortcuts = configRepository
            .getConfig(ConfigKey.ShortcutCarouselConfigs)
        val shortcutItems: MutableList<ShortcutItemModel> = mutableListOf()
        // Takes the first four products available online and then drops empty urls, so four
        // products with one empty url give three images.
        val lastSeenImages = lastSeenProducts
            .filter { it.isAvailableOnline }
            .take(4)
            .map { it.imageUrl }
            .filter { it.isNotEmpty() }
        // The last seen tile appears only with at least one image.
        if (lastSeenImages.isNotEmpty()) {
            shortcutItems.add(
                ShortcutItemModel(
                    title = shortcuts.lastSeenTitle,
                    type = ShortcutType.LAST_SEEN,
                    imageUrls = lastSeenImages
                )
            )
        }
        // The wishlist tile uses shopping list entities with the same take-four-then-filter rule.
        val wishlistImages = shoppingListRepository
            .getEntities()
            .filter { it.isAvailableOnline }
            .take(4)
            .map { it.imageUrl }
            .filter { it.isNotEmpty() }
        if (wishlistImages.isNotEmpty()) {
            shortcutItems.add(
                ShortcutItemModel(
                    title = shortcuts.wishlistTitle,
                    type = ShortcutType.WISH_LIST,
                    imageUrls = wishlistImages
                )
            )
        }
        // No deal of the day in the page means no deal tile.
        if (dealOfTheDayModel != null) {
            shortcutItems.add(
                ShortcutItemModel(
                    title = shortcuts.dodTitle,
                    url = dealOfTheDayModel.landingPageButtonUrl,
                    type = ShortcutType.DEAL_OF_THE_DAY,
                    imageUrls = listOf(dealOfTheDayModel.imageUrl)
                )
            )
        }
        // The bestseller tile is added even when the recommendation call returns no images.
        val bestsellerImages = loadRecommendationImages()
        shortcutItems.add(
            ShortcutItemModel(
                title = shortcuts.bestsellerTitle,
                type = ShortcutType.BESTSELLER,
                imageUrls = bestsellerImages
            )
        )
        // The wine tile is always added, with the configured target and image.
        shortcutItems.add(
            ShortcutItemModel(
                title = shortcuts.wineTitle,
                url = shortcuts.wineTarget,
                type = ShortcutType.WINE_AND_SPIRITS,
                imageUrls = listOf(shortcuts.wineImage)
            )
        )
        // loadLanteDexImages returns up to four cart product images; an empty cart adds no cart
        // tile and skips the threshold check.
        val cartImages = loadLanteDexImages()
        if (cartImages.isEmpty()) {
            return shortcutItems
        }
        val cartItem =
            ShortcutItemModel(title = shortcuts.cartTitle, type = ShortcutType.CART, imageUrls = cartImages)
        // Reaching the threshold puts the cart tile first, otherwise last, after the order last
        // seen, wishlist, deal, bestseller, wine. Example: threshold 50.0 with a total of 49.99
        // appends it after the wine tile; a total of 50.0 puts it in front of all others.
        if (checkCartThreshold(shortcuts.cartThreshold)) {
            shortcutItems.add(0, cartItem)
        } else {
            shortcutItems.add(cartItem)
        }
        return shortcutItems
    }

    /**
     * Loads the image urls of up to 4 bestseller recommendations
     * */
    private suspend fun loadRecommendationImages(): List<String> {
        val countryCode = configRepository.getConfig(Preference.CountryCode())
        val languageCode = configRepository.getConfig(Preference.LanguageCode())
        val response = productRecommendationsRepository
            .fetchRecommendationsItem(
                countryCode = countryCode,
                languageCode = languageCode
            )
        // A response without data or products gives an empty list.
        return response
            .data
            ?.products
            ?.take(4)
            ?.map { it.imageUrl } ?: listOf()
    }

    /**
     * Loads the image urls of up to 4 products in the cart
     * */
    private suspend fun loadLanteDexImages(): List<String> {
        // firstOrNull suspends until the cart flow emits once, and gives null if the flow ends
        // without emitting.
        val cartState = cartRepository
            .observeCart()
            .firstOrNull()
        // Only the CartState.Cart state has items; every other state gives no images.
        val products = if (cartState is CartState.Cart) {
            // Only product entries of the cart sections count toward the four images.
            cartState.items.filterIsInstance<ProductSection.Product>()
        } else {
            listOf()
        }
        return products
            .take(4)
            .map { it.imageUrl }
    }

    /**
     * Check if the cart total price reaches the configured cart threshold
     * */
    private suspend fun checkCartThreshold(threshold: Float): Boolean {
        // Reads the cart flow again on its own; a missing or non-Cart state counts as a total of
        // 0.0, so a threshold of 0 or less is still reached.
        val totalSum = (cartRepository
            .observeCart()
            .firstOrNull() as? CartState.Cart)
            ?.totalSum
            ?: 0.0f
        return totalSum >= threshold
    }

    /**
     * Check if onlineshop is enabled from firebase and current offers/shop type
     * */
    private fun isOnlineShopEnabled(offersAndShopType: OffersAndShopType): Boolean {
        // Needs the OnlineShop type and a non-empty value from either the remote config key or the
        // local Test16 flag; if both values are empty the shortcuts are not added.
        return offersAndShopType == OffersAndShopType.OnlineShop &&
                (
                        firebaseUtils.getRemoteConfigValue("android_ab_test_16").isNotEmpty() ||
                                configRepository.getConfig(FeatureFlag.Test16()).isNotEmpty()
                        )
    }

    /**
     * Load product recall campaigns and create [LanteDexStartItemModel]
     * */
    private fun loadLanteDexItems(): Job = viewModelScope.launch(Dispatchers.IO) {
        // Items are collected into a new set so a reload does not keep recalls from the previous
        // fetch. A null result posts the failure event; an empty result leaves no recall items.
        val items: MutableSet<LanteDexStartItemModel> = LinkedHashSet()
        val productRecalls = lanteDexProvider.fetchRecalls()
        if (productRecalls != null) {
            if (productRecalls.isNotEmpty()) {
                // When hasRecalls is true, all recalls go into one item titled with the translated
                // group title; otherwise each recall gets its own item with its own title.
                // Example: three recalls give one item in the first case and three items in the
                // second.
                if (lanteDexProvider.hasRecalls()) {
                    items.add(
                        LanteDexStartItemModel(
                            title = translationUtils.getTranslatedString(ResourceIds.StringRes.lante_dex_group_title),
                            productRecalls = productRecalls
                        )
                    )
                } else {
                    productRecalls.forEach {
                        items.add(
                            LanteDexStartItemModel(
                                title = it.title,
                                productRecalls = listOf(it)
                            )
                        )
                    }
                }
            }
        } else {
            failureEvent.postValue(Event(true))
        }
        // The set is assigned only once complete, so a reader never sees a half-filled set.
        lanteDexItems = items
    }

    /**
     * Loads the last seen products, removes the last seen slider if there are none
     * */
    fun loadLastSeenProducts(): Job = viewModelScope.launch(Dispatchers.IO) {
        // Runs on the IO dispatcher; the stored products are used when the next start list is
        // built, not applied to a slider already on screen.
        val products = lastSeenRepository.getLastSeenProducts()
        if (products.isNotEmpty()) {
            lastSeenProducts = products
        } else {
            removeLastSeenSlider()
        }
    }

    /**
     * removes the last seen slider when there are no last seen products
     */
    private fun removeLastSeenSlider() {
        // Works on a copy of the current list and posts it; before any list is published there is
        // nothing to remove.
        startItems.value?.toMutableList()?.let { currentItems ->
            // 9: last seen slider view type
            currentItems.removeAll { it.viewType == 9 }
            startItems.postValue(currentItems)
        }
    }

    /**
     * loads the spans count for grid view from resources
     * */
    fun readSpanCounts(context: Context?) {
        // A null context leaves the span counts unset; the values come from integer resources, so
        // they can differ per screen configuration.
        context?.resources?.let { resources ->
            spanCountSmall.setIfChanged(resources.getInteger(SpanCounts.small))
            spanCountMedium.setIfChanged(resources.getInteger(SpanCounts.medium))
            spanCountLarge.setIfChanged(resources.getInteger(SpanCounts.large))
        }
    }

    /**
     * @param offersAndShopType ONLINESHOP or OFFER
     * @return page path to load
     * */
    fun getOfferTypePath(offersAndShopType: OffersAndShopType): String =
        when (offersAndShopType) {
            // Offers maps to "/home/" and OnlineShop to "/onlineshop/"; the when expression is
            // exhaustive, so a new type needs a branch here to compile.
            OffersAndShopType.Offers -> "/home/"
            OffersAndShopType.OnlineShop -> "/onlineshop/"
        }

    /**
     * Combines both rating prompt settings: true while the prompt is enabled and not yet shown
     * */
    fun shouldShowRatingPrompt(): LiveData<Boolean> {
        // The block ignores the emitted values and reads both current config values, giving
        // enabled && !shown. Example: enabled true and shown false give true; after the countdown
        // stores shown true the result is false. As a MediatorLiveData it follows its sources only
        // while it has active observers.
        val result = MediatorLiveData<Boolean>()
        result.observeAll(
            configRepository.getConfigLiveData(Preference.RatingPromptEnabled()),
            configRepository.getConfigLiveData(Preference.RatingPromptShown())
        ) {
            result.postValue(
                configRepository.getConfig(Preference.RatingPromptEnabled()) &&
                        !configRepository.getConfig(Preference.RatingPromptShown())
            )
        }
        return result
    }

    /**
     * product recall campaigns group enabled
     * @return true if product recall campaigns are enabled
     * */
    fun isLanteDexEnabled(): Boolean = lanteDexProvider.hasRecalls()

    /**
     * Loads the start items for the given type and publishes them
     * @param offersAndShopType ONLINESHOP or OFFER
     * */
    fun loadItemsForType(offersAndShopType: OffersAndShopType): Job =
        viewModelScope.launch {
            // Country, language and the endpoint switch are read once per load and passed to
            // whichever repository matches the type.
            val countryCode = configRepository.getConfig(Preference.CountryCode())
            val languageCode = configRepository.getConfig(Preference.LanguageCode())
            val getOldEndpoints = configRepository.getConfig(UseOldOffersAndShopEndpoints())
            var result: Flow<Pair<OffersAndShopType, ApiResponse<out List<StartItemModel>>>>
            when (offersAndShopType) {
                OffersAndShopType.OnlineShop -> {
                    result = onlineShopRepository.getOnlineShop(
                        countryCode = countryCode,
                        languageCode = languageCode,
                        useOldEndpoints = getOldEndpoints
                    )
                }
                OffersAndShopType.Offers -> {
                    result = offersRepository.getOffers(
                        countryCode = countryCode,
                        languageCode = languageCode,
                        useOldEndpoints = getOldEndpoints
                    )
                }
            }
            // Every emission is handled; each successful one rebuilds the page through
            // addCampaignsToStartItems using the type carried in the pair, and a failed one posts
            // the failure event while the last published items stay.
            result.collect { (type, response) ->
                val items = response.data
                // A successful response with null data also counts as a failure.
                if (response.isSuccessful() && items != null) {
                    addCampaignsToStartItems(type, items.toMutableList())
                } else {
                    failureEvent.postValue(Event(true))
                }
            }
        }

    /**
     * Shows the loading state and loads the product recalls and the start items
     * @param offersAndShopType ONLINESHOP or OFFER
     * */
    fun loadStartItems(offersAndShopType: OffersAndShopType) {
        // The loading state is shown again on every reload, before any fetch starts.
        getLoadingState().postValue(true)
        // The start items load begins once the recall load has finished.
        val lanteDexJob = loadLanteDexItems()
        viewModelScope.launch {
            // addCampaignsToStartItems reads lanteDexItems, so waiting here makes the offers list
            // include this load's recalls. A null recall result only posts the failure event, so
            // the page items still load afterwards.
            lanteDexJob.join()
            // The returned job is not awaited; loadStartItems returns before any item is
            // published.
            loadItemsForType(offersAndShopType)
        }
    }
}
