/*
 * Backs a campaign overview screen by building one flat, cached list of display items from a
 * campaign fetch, plus optional category and header rows that are prepended first. loadCampaign
 * and showCampaign reuse the cached items list when it is non-empty, and otherwise fill it in a
 * fixed order: appendSubContainerItems adds category rows and a header, then applyCampaignResponse
 * appends the fetched content and posts a copy. Clicks become one-shot navigation events, and the
 * back stack is passed in by the caller rather than stored here. The rest of the class forwards
 * cart additions to the cart controller and sends analytics and Salesforce events.
 */
package campaign.overview

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.CustomDimensions
import app.analytics4.AnalyticsManager
import app.campaign.CampaignNotFoundException
import app.campaign.CampaignRequestException
import app.campaign.overview.CampaignOverviewViewModel as CampaignOverviewRepository
import app.cart2.CartController
import app.cart3.ErrorLevel
import app.cart3.ShoppingCartError
import app.config.ConfigManager
import app.abtest.FeatureFlag
import app.abtest.Preference
import app.device.toAnalyticsProduct
import app.device.toFirebaseProductModel
import app.ui.helpers.isNotNullOrEmpty
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import localization.TranslationKeys
import app.logging.Logger
import app.resources.R
import app.salesforce.SalesforceRepository
import app.tracking.sanitizeUrlPath
import app.translation.TranslationFormatter
import appsupport.Event
import campaignoverview.CampaignOverviewStatus
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewBaseModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewProductRecommendationsModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignResponseWrapperModel
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.remote.campaign.CampaignType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every LiveData here is written with postValue, so the methods can run on background coroutines;
 * observers get the value later on the main thread.
 */
class CampaignOverviewViewModel(
    private val campaignOverviewRepository: CampaignOverviewRepository,
    private val cartRepository: CartController,
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val configRepository: ConfigManager,
    private val salesforceRepository: SalesforceRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Holds at most one message; setErrorMessage posts either an empty list or a single-element
     * list.
     */
    private val errorMessages = MutableLiveData(listOf<String>())

    /**
     * Set only by applyCampaignResponse when a response carries a model. Reading it through
     * getCampaignOverviewModel before that throws, because it is lateinit.
     */
    private lateinit var campaignOverview: CampaignOverviewModel

    //region LiveData
    private val _loading = MutableLiveData<Boolean>()
    private val _campaignOverviewItems = MutableLiveData<List<CampaignOverviewBaseModel>>()
    private val _navigationEvents = MutableLiveData<Event<CampaignOverviewStatus>>()
    /**
     * A copy of this list is posted every time, so observers do not see later changes to it.
     */
    private val items = ArrayList<CampaignOverviewBaseModel>()

    private val _title = MutableLiveData<String>()

    //endregion
    // Campaign Overview Item List
    val campaignItems: LiveData<List<CampaignOverviewBaseModel>>
        get() = _campaignOverviewItems

    val navigationEvents: LiveData<Event<CampaignOverviewStatus>>
        get() = _navigationEvents

    val title: LiveData<String>
        get() = _title

    fun getCampaignOverviewModel() = this.campaignOverview

    /**
     * Reuses the fetched campaign as an extra row with viewType 4 and a translated label, and
     * clears hasSubContainer so that choosing this row in navigateToCampaign does not open another
     * container.
     */
    private fun copyForSubContainer(campaign: CampaignOverviewModel) =
        campaign.copy(
            viewType = 4,
            navigationTitle = translationUtils.getTranslatedString(R.string.sub_container_item_title),
            hasSubContainer = false
        )

    /**
     * The header keeps the parent's id and data but shows its title in upper case. The viewType is
     * 2 when the small variant is requested and 1 otherwise.
     */
    private fun buildHeaderItem(parentCampaign: CampaignOverviewModel, isSmallHeaderItem: Boolean) =
        parentCampaign.copy(
            viewType = if (isSmallHeaderItem) 2 else 1,
            title = parentCampaign.title.uppercase()
        )

    /**
     * Always returns at least one row, the fixed "showAllCategories" entry, followed by one
     * back-navigation row per previous campaign in list order. With two previous campaigns the
     * result has three rows.
     */
    private fun buildCategoryItems(previousCampaignOverviewModelList: List<CampaignOverviewModel>): List<CampaignOverviewModel> {
        val categories = ArrayList<CampaignOverviewModel>()
        val title = translationUtils.getTranslatedString(R.string.categories_title)
        val categoryTitle = translationUtils.getTranslatedString(R.string.show_all_categories)
        // The show-all row's dataPath is built from the configured country and language codes, so
        // navigateBack can hand the row itself to CampaignByDataPath.
        val categorySubtitle = String.format(
            "containerService/%s/virtualOnlineshopTopCampaign/%s",
            configRepository.getConfig(Preference.CountryCode()),
            configRepository.getConfig(Preference.LanguageCode())
        )
        categories.add(
            CampaignOverviewModel(
                id = "showAllCategories",
                viewType = 3,
                title = title,
                navigationTitle = categoryTitle,
                dataPath = categorySubtitle
            )
        )
        // Each back row is a copy of a previous campaign, so it keeps that campaign's id.
        // navigateBack depends on this id to find the row's position in the stack.
        previousCampaignOverviewModelList.forEach { backNav ->
            categories.add(
                backNav.copy(
                    viewType = 3,
                    navigationTitle = translationUtils.getTranslatedString(R.string.back_navigation_prefix).plus(" ${backNav.title}")
                )
            )
        }
        return categories
    }

    private fun buildCategoryPath(
        campaignTitle: String,
        previousCampaignOverviewModelList: List<CampaignOverviewModel>
    ): String {
        // Example: previous titles "Food", then an empty title with id "x1", and campaignTitle
        // "Drinks" give "/online_shop/category/Food/x1/Drinks/". An entry whose title equals
        // campaignTitle is skipped so the current title appears only once, at the end.
        return buildString {
            append("/online_shop/category/")
            previousCampaignOverviewModelList.forEach { campaign ->
                val title = campaign.title.ifEmpty { campaign.id }
                if (title.isNotNullOrEmpty() && title != campaignTitle) {
                    append(title).append("/")
                }
            }
            append(campaignTitle).append("/")
        }
    }

    /**
     * Empties the cache, so the next loadCampaign or showCampaign fetches again. It also posts an
     * empty list, which removes any category rows already added by appendSubContainerItems.
     */
    private fun clearCampaign() {
        items.clear()
        _navigationEvents.postValue(Event(CampaignOverviewStatus.ConnectivityError))
        _campaignOverviewItems.postValue(items.toList())
    }

    /**
     * Does nothing when the response has no model, so nothing is posted in that case. Otherwise it
     * appends to whatever items already holds and does not clear it first.
     */
    private fun applyCampaignResponse(data: CampaignResponseWrapperModel) {
        data.campaignOverviewModel?.also { fetchedCampaignOverviewModel ->
            campaignOverview = fetchedCampaignOverviewModel
            // The sub-container row is added only when both dataPath and subContainerDataPath are
            // non-empty.
            if (campaignOverview.dataPath.isNotNullOrEmpty()) {
                if (campaignOverview.subContainerDataPath.isNotNullOrEmpty()) {
                    copyForSubContainer(campaignOverview).also { campaignOverviewModel ->
                        items.add(campaignOverviewModel)
                    }
                }
            }
            items.addAll(campaignOverview.subItems)
            // Recommendations add two rows: a plain title row with viewType 2, then the
            // recommendations model itself.
            data.productRecommendationsItemModel?.let { recommendation ->
                items.add(
                    CampaignOverviewModel(
                        viewType = 2,
                        title = recommendation.title
                    )
                )
                items.add(CampaignOverviewProductRecommendationsModel(data.productRecommendationsItemModel))
            }
            items.addAll(data.campaignOverviewStarTextLinkModels)
            // The list is posted before the title, so observers may receive the two updates
            // separately.
            _campaignOverviewItems.postValue(items.toList())
            // A container screen shows the translated categories title; other screens show the
            // campaign's own title.
            _title.postValue(
                if (campaignOverview.hasSubContainer) {
                    translationUtils.getTranslatedString(R.string.categories_title)
                } else {
                    campaignOverview.title
                }
            )
        }
    }

    private fun isShowAllCategoriesItem(campaignOverviewModel: CampaignOverviewModel) = campaignOverviewModel.id == "showAllCategories"

    fun getErrorMessages(): LiveData<List<String>> = errorMessages

    /**
     * The empty default lets a caller clear the messages by calling this with no argument.
     */
    fun setErrorMessage(errorMessage: String = "") {
        errorMessages.postValue(
            if (errorMessage.isEmpty()) {
                emptyList()
            } else {
                listOf(errorMessage)
            }
        )
    }

    //region LoadingState
    fun getLoading(): LiveData<Boolean> = _loading
    //endregion

    //region TrackingFunctions
    private fun trackAddToCart(slimProduct: SlimProduct, productActionList: String, bestsellerAddToCartFrom: String, bestsellerPosition: Int) {
        // Example: productActionList "reco_home_bestseller" and a title sanitized to "top_sellers"
        // give the list path "reco_home_bestseller/top_sellers/".
        val dimensions = CustomDimensions(isAlmostSold = slimProduct.stockValueIsLow)
        // Send tracking data to Google analytics
        googleAnalyticsUtils.trackCartEvent(slimProduct.toAnalyticsProduct(bestsellerPosition),
            "add",
            productActionList + "/" + bestsellerAddToCartFrom.sanitizeUrlPath() + "/",
            dimensions)

        // Send tracking data to Firebase
        firebaseUtils.trackAddToCart(slimProduct.toFirebaseProductModel())
        // This event name is fixed, so it is sent the same way for every add made through
        // addProductToCart.
        firebaseUtils.trackEvent("add_to_cart_home")
    }
    //endregion
    // region Salesforce Event Logger
    private fun launchReportProductPrice(slimProduct: SlimProduct, quantity: Int?) = viewModelScope.launch(Dispatchers.IO) {
        // The quantity comes from the cart's onFinish callback and may be null. The call runs in
        // its own coroutine, so a failure here does not affect the tracking that follows.
        salesforceRepository.syncProduct(slimProduct.productErp, quantity, slimProduct.price)
    }
    // endregion

    fun addProductToCart(
        slimProduct: SlimProduct,
        title: String,
        bestsellerPosition: Int,
        onSuccess: () -> Unit,
        onError: (ShoppingCartError) -> Unit
    ): Job {
        // The callbacks are invoked from this IO coroutine, or from wherever the cart controller
        // calls them. A caller that touches views must switch to the main thread itself.
        return viewModelScope.launch(Dispatchers.IO) {
            // When the per-article limit is reached, nothing is added and no tracking is sent. The
            // caller only gets a WARNING-level message built with the product's maxOrderQuantity.
            if (cartRepository.isOrderQuantityPerArticleReached(slimProduct)) {
                onError.invoke(
                    ShoppingCartError.Message(
                        translationUtils
                            .getTranslatedString(
                                TranslationKeys.maxOrderQuantityTextProduct,
                                slimProduct.maxOrderQuantity
                            ), ErrorLevel.WARNING
                    )
                )
            } else {
                // Salesforce reporting and analytics run in onFinish, not in onSuccess.
                cartRepository.addToShoppingCart(
                    slimProduct,
                    onSuccess = onSuccess,
                    onError = onError,
                    onFinish = { salesforceOrderDetailQuantity: Int ->
                        launchReportProductPrice(slimProduct, salesforceOrderDetailQuantity)
                        trackAddToCart(
                            slimProduct,
                            "reco_home_bestseller",
                            title,
                            bestsellerPosition
                        )
                    }
                )
            }
        }
    }

    fun navigateToCampaign(
        campaignOverviewModel: CampaignOverviewModel,
        parentCampaignOverviewModel: CampaignOverviewModel,
        previousCampaignOverviewModelList: List<CampaignOverviewModel>
    ) {
        // The parent is pushed onto the back stack only when it has a title, is not the clicked
        // item, and is not the show-all row. The stack then keeps only entries with a dataPath,
        // and the first entry with each id.
        val triggeredItemBackNavigationList =
            if (parentCampaignOverviewModel.title.isNotNullOrEmpty()
                && campaignOverviewModel.id != parentCampaignOverviewModel.id
                && parentCampaignOverviewModel.id != "showAllCategories"
            ) {
                // Example: previous [A] with parent P (titled, with a dataPath) and a different
                // clicked item gives [A, P].
                previousCampaignOverviewModelList.plus(parentCampaignOverviewModel)
            } else {
                previousCampaignOverviewModelList
            }.filter { it.dataPath.isNotNullOrEmpty() }.distinctBy { it.id }
        // The order of the checks matters. A container opens as a nested campaign even if its type
        // is WEBVIEW, and only a non-container WEBVIEW opens a web view.
        val navigationEvent = when {
            campaignOverviewModel.hasSubContainer -> {
                CampaignOverviewStatus.Campaign(
                    campaign = campaignOverviewModel,
                    campaigns = triggeredItemBackNavigationList
                )
            }
            campaignOverviewModel.type == CampaignType.WEBVIEW -> {
                CampaignOverviewStatus.WebView(url = campaignOverviewModel.url)
            }
            else -> CampaignOverviewStatus.ProductOverview(campaignOverviewModel)
        }
        _navigationEvents.postValue(Event(navigationEvent))
    }

    fun navigateBack(
        campaignOverviewModel: CampaignOverviewModel,
        previousCampaignOverviewModelList: List<CampaignOverviewModel>
    ) {
        // Example: stack [A, B, C] and clicked C give index 2, so the prefix [B, A] is removed,
        // leaving [C] and Back(0). If the id is not found, the index is -1, the range is empty,
        // nothing is removed, and Back receives the last index of the full list.
        val backNavigationIndex = previousCampaignOverviewModelList.indexOfFirst {
            it.id == campaignOverviewModel.id
        }
        val previousCampaignOverviewModelSubList = previousCampaignOverviewModelList
            .slice(0 until backNavigationIndex)
            .reversed()

        // Constructing building up a newly truncated campaign overview model list (produces a copy)
        val currentCampaignOverviewModelList = previousCampaignOverviewModelList.toMutableList().apply {
            // removeAll also drops any later entry equal to one in the prefix, so equal duplicates
            // further down the stack disappear as well.
            removeAll(previousCampaignOverviewModelSubList)
        }

        // The show-all row is not a real stack entry, so it is navigated to through its dataPath
        // instead of by stack position.
        val navigationMessage = if (isShowAllCategoriesItem(campaignOverviewModel)) {
            CampaignOverviewStatus.CampaignByDataPath(campaignOverviewModel)
        } else {
            CampaignOverviewStatus.Back(currentCampaignOverviewModelList.size - 1)
        }

        _navigationEvents.postValue(Event(navigationMessage))
    }

    //region RemoteConfigs
    fun isSmallGridLayout(): Boolean {
        // Small grid is on when either the remote config value matches or the local feature-flag
        // config is non-empty.
        return firebaseUtils.getRemoteConfigValue("android_quick_test_09").run {
            this == "a1_small_grid" || configRepository.getConfig(FeatureFlag.QuickTest9()).isNotNullOrEmpty()
        }
    }
    //endregion

    fun loadCampaign(
        campaignId: String,
        previousCampaignOverviewModelList: List<CampaignOverviewModel>
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Returns the cached list without fetching. Because of this, only the first successful
        // load of this ViewModel reaches the network.
        if (items.isNotEmpty()) {
            _campaignOverviewItems.postValue(items.toList())
            return@launch
        }
        try {
            _loading.postValue(true)
            val country = configRepository.getConfig(Preference.CountryCode())
            val language = configRepository.getConfig(Preference.LanguageCode())
            // Category rows go in before the response rows, so the container header comes before
            // the fetched content.
            campaignOverviewRepository.fetchCampaignById(campaignId, country, language).also { response ->
                response.campaignOverviewModel?.also { campaignOverviewModel ->
                    appendSubContainerItems(campaignOverviewModel, previousCampaignOverviewModelList)
                }
                applyCampaignResponse(response)
            }
        } catch (e: CampaignRequestException) {
            Logger.d(e)
            // A request failure clears the screen and posts ConnectivityError.
            // CampaignNotFoundException is only logged and leaves the list unchanged.
            clearCampaign()
        } catch (e: CampaignNotFoundException) {
            Logger.d(e)
        } finally {
            // In finally, so the loading flag is reset whether the fetch succeeds or throws.
            _loading.postValue(false)
        }
    }

    /**
     * Runs on the constructor's dispatcher, which is Dispatchers.IO by default.
     */
    fun loadSubContainerItems(parentCampaignOverviewModel: CampaignOverviewModel) = viewModelScope.launch(dispatcher) {
        // For a container, a non-empty subContainerDataPath wins over dataPath. For anything else,
        // dataPath is always used.
        val dataPath =
            if (parentCampaignOverviewModel.hasSubContainer) {
                if (parentCampaignOverviewModel.subContainerDataPath.isEmpty()) {
                    parentCampaignOverviewModel.dataPath
                } else {
                    parentCampaignOverviewModel.subContainerDataPath
                }
            } else {
                parentCampaignOverviewModel.dataPath
            }

        // The fetch is outside the try, so an exception thrown by fetchCampaign itself is not
        // caught here.
        campaignOverviewRepository.fetchCampaign(dataPath).also { response ->
            val campaignResponseWrapper = response.data
            val campaignOverviewModel = campaignResponseWrapper?.campaignOverviewModel

            try {
                // A successful response without a wrapper or model is handled like a failure and
                // triggers clearCampaign.
                if (response.isSuccessful() && campaignResponseWrapper != null && campaignOverviewModel != null) {
                    applyCampaignResponse(campaignResponseWrapper)
                } else {
                    clearCampaign()
                }
            } catch (e: CampaignRequestException) {
                Logger.d(e)
                clearCampaign()
            }
        }
    }

    /**
     * If parentCampaignOverviewModel contains a sub container we add our
     * category items to the "items" list
     */
    fun appendSubContainerItems(
        parentCampaignOverviewModel: CampaignOverviewModel,
        previousCampaignOverviewModelList: List<CampaignOverviewModel>
    ) {
        // Not a container: items is left untouched and nothing is posted. The caller must post the
        // list, as applyCampaignResponse does.
        if (parentCampaignOverviewModel.hasSubContainer) {
            val categories = ArrayList<CampaignOverviewBaseModel>()
            buildCategoryItems(previousCampaignOverviewModelList).also { categoryItems ->
                categories.addAll(categoryItems)
                categories.add(
                    buildHeaderItem(
                        parentCampaignOverviewModel,
                        isSmallHeaderItem = categoryItems.size > 2
                    )
                )
            }
            // Nothing is posted yet, because applyCampaignResponse posts the whole list once the
            // fetched rows are added.
            items.addAll(categories)
        }
    }

    fun showCampaign(
        parentCampaignOverviewModel: CampaignOverviewModel,
        previousCampaignOverviewModelList: List<CampaignOverviewModel>
    ) {
        // Unlike loadCampaign, this path does not touch the loading flag when the cache is used.
        if (items.isNotEmpty()) {
            _campaignOverviewItems.postValue(items.toList())
        } else {
            // The fetch in loadSubContainerItems runs in its own coroutine, so false is posted
            // once that coroutine completes.
            _loading.postValue(true)
            appendSubContainerItems(parentCampaignOverviewModel, previousCampaignOverviewModelList)
            // invokeOnCompletion also runs if the coroutine fails or is cancelled, so the loading
            // flag cannot stay true.
            loadSubContainerItems(parentCampaignOverviewModel).invokeOnCompletion { _loading.postValue(false) }
        }
    }

    // region Tracking
    fun trackAddToCartFromPo() {
        // This is a Firebase-only event and carries no product data.
        firebaseUtils.trackEvent("add_to_cart_po")
    }

    fun trackCategoryClick(
        campaignOverviewModel: CampaignOverviewModel,
        previousCampaignOverviewModelList: List<CampaignOverviewModel>
    ) {
        val categoryId: String = campaignOverviewModel.id
        val campaignTitle: String = campaignOverviewModel.title
        // Tracking is skipped entirely unless the category has both an id and a title.
        if (campaignTitle.isNotNullOrEmpty() && categoryId.isNotNullOrEmpty()) {
            val screenName = buildCategoryPath(campaignTitle, previousCampaignOverviewModelList)
            googleAnalyticsUtils.trackScreen(
                screenName,
                CustomDimensions(
                    campaignId = categoryId,
                    campaignName = campaignTitle
                )
            )
            firebaseUtils.trackScreenView(screenName)
            firebaseUtils.trackEvent(
                "product_category",
                Bundle().putPairs("screen_name" to screenName)
            )

            // The stored dimensions are taken and removed in one call, so the teaser event below
            // is sent at most once per stored origin.
            val customDimensions = googleAnalyticsUtils
                .removeCustomDimensions("TRACKING_CAMPAIGN_OVERVIEW")
            if (customDimensions.origin.isNotNullOrEmpty()) {
                googleAnalyticsUtils.trackEvent(
                    "onlineshop_teaser",
                    "click",
                    campaignTitle,
                    customDimensions)
            }
            // Unlike the teaser event above, this Firebase event is sent on every tracked click.
            firebaseUtils.trackEvent(
                "teaser_click",
                Bundle().putPairs("category_name" to campaignTitle)
            )
        }
    }

    /**
     * The same category name is sent to Google Analytics as the event label and to Firebase as the
     * product_category parameter.
     */
    fun trackShowAllProducts(categoryName: String) {
        // Send tracking data to Google analytics
        googleAnalyticsUtils.trackEvent("show_all_products", "click", categoryName)

        // Send tracking data to Firebase
        firebaseUtils.trackEvent("show_all_products", Bundle().putPairs("product_category" to categoryName))

    }
    //endregion
}
