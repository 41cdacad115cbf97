/*
 * Backs a product search results screen: each search posts a new SearchResultsListing into
 * uiState, and the paging, loading, empty, result and pill LiveData follow that listing through
 * switchMap. runSearch first asks the repository to resolve a query into a data path and payload,
 * then executeSearch builds the listing and wires item clicks to navigation or URL events. The
 * rest handles shopping list toggles, sticky info pill updates, local stepper quantities and
 * analytics. Sponsored ad views are deduplicated through impressionIds, while clicks and batch
 * impressions are not.
 */
package search2

import android.os.Bundle
import app.abtest.FeatureFlag
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.adjust.AdjustTracker
import app.animation2.AnimationJobs
import app.cart2.CartController
import app.config.ConfigManager
import app.csrf.webview.OverlayStateHolder
import app.dao.SearchQueryDao
import products.ProductFactory
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.model.SearchDataPostPayload
import app.model.ShoppingListEntity
import app.resource.ids.TranslationKeys
import app.resources.AnimationIds
import app.resources.ResourceIdsSecond
import app.salesforce.SalesforceRepository
import app.search.SearchQuery
import app.search.SearchRepository
import app.search.SearchResultsListing
import app.config2.FeatureFlag as BooleanToggle
import app.tracking.formatTrackingParam
import app.translation.TranslationFormatter
import app.ui.helpers.isNotNullOrEmpty
import app.ui.helpers.StringUtils.isPdfUrl
import appsupport.Event2
import appsupport.isSpain
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.android.gms.analytics.ecommerce.Product as GoogleAnalyticsProduct
import com.velvevex.eci.service.viewstatemodel.search.SearchResultInfoPillModel
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel.SearchResultProductModel
import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel2
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.product.ProductVariantDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewBottomSheetDeepLink
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.EnergyEfficiencyClick
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.search.DataPostPayloadParam
import com.velvevex.mobile.model.remote.search.SearchResult
import filter.ToolbarFilter
import shoppinglist2.ShoppingListViewModel
import lanroVik.SponsoredAdRepository
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Most coroutines here run on dispatcher, which defaults to Dispatchers.IO, but the sponsored ad
 * tracking methods launch on Dispatchers.IO directly, so replacing dispatcher does not affect
 * them; searchQueryDao is only read once, when searchQueries is built.
 */
class SearchResultsViewModel(
    private val searchResultsRepository: SearchRepository,
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val adjustUtils: AdjustTracker,
    private val configRepository: ConfigManager,
    private val shoppingListRepository: ShoppingListViewModel,
    private val cartRepository: CartController,
    private val overlayAnimationUtils: OverlayStateHolder,
    private val salesforceRepository: SalesforceRepository,
    private val sponsoredAdRepository: SponsoredAdRepository,
    private val isTablet: Boolean,
    searchQueryDao: SearchQueryDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProductOverviewViewModel2(
    configRepository,
    cartRepository,
    translationUtils,
    googleAnalyticsUtils,
    firebaseUtils,
    adjustUtils,
    salesforceRepository
) {

    /**
     * Each search replaces the listing here, and every switchMap below then drops the previous
     * listing's inner LiveData, so results from an older search stop reaching observers.
     */
    private val uiState = MutableLiveData<SearchResultsListing>()
    private val searchFailedEvent = MutableLiveData<Event2<Boolean>>()
    private val navigationEvent = MutableLiveData<Event2<DeepLinkDestination>>()
    private val urlEvent = MutableLiveData<Event2<String>>()
    private val errorMessages = MutableLiveData<List<String>>(emptyList())
    /**
     * The pill's upper bound follows the current listing's maxEntries, and updateStickyPill clamps
     * positions against it.
     */
    private val infoPill = SearchResultInfoPillModel(
        maxPosition = uiState.switchMap { it.maxEntries }
    )
    private val pagedList = uiState.switchMap { it.pagedList }
    private val loading = uiState.switchMap { it.isInitialLoading }
    private val searchResult = uiState.switchMap { it.searchResult }
    private val emptyState = uiState.switchMap { it.isEmpty }
    private val error = uiState.switchMap { it.isPaging }
    /**
     * The !! throws during construction if the DAO returns null; each stored query is wrapped in
     * Event2 so an observer handles it once.
     */
    private val searchQueries = searchQueryDao.getSearchQueryLive()!!.map { Event2(it) }
    /**
     * The filter list is rebuilt from searchEngineFilters whenever a new SearchResult is emitted,
     * copying name, selection, path and payload into each ToolbarFilter.
     */
    private val filters = searchResult.map { searchResult ->
        searchResult.searchEngineFilters.map {
            ToolbarFilter(
                it.name,
                it.isSelected,
                it.dataPath,
                it.dataPostPayload
            )
        }
    }

    // Impression ids already reported, so each view impression is sent only once
    private val impressionIds = mutableListOf<String>()

    // Cart quantities the results' steppers have set, by product id
    private val cartQuantities = mutableMapOf<String, Int>()

    /**
     * A product with no entry counts as 0, so the first call stores 1.
     */
    fun increaseQuantity(productId: String) {
        cartQuantities[productId] = (cartQuantities[productId] ?: 0) + 1
    }

    /**
     * The count never goes below 0, so decreasing an unknown id stores an entry of 0 rather than
     * removing it; only removeFromCart deletes the key.
     */
    fun decreaseQuantity(productId: String) {
        cartQuantities[productId] = ((cartQuantities[productId] ?: 0) - 1).coerceAtLeast(0)
    }

    fun removeFromCart(productId: String) {
        cartQuantities.remove(productId)
    }

    /**
     * postValue is used because callers run this on a background dispatcher. A null dataPath
     * becomes "" and a null payload becomes an empty DataPostPayload, so the repository always
     * gets a complete SearchQuery.
     */
    private fun executeSearch(query: String, dataPath: String?, dataPostPayload: DataPostPayload?) {
        uiState.postValue(
            searchResultsRepository.search(
                SearchQuery(
                    query,
                    dataPath ?: "",
                    dataPostPayload ?: DataPostPayload()
                ),
                { url, articleNumber, isV6, eecType ->
                    if (isV6) {
                        // A missing article number is sent as 0L.
                        navigationEvent.postValue(Event2(ProductVariantDeepLink(articleNumber ?: 0L, variantOrigin = VariantOrigin.PRODUCT_OVERVIEW)))
                    } else {
                        if (isPdfUrl(url)) {
                            urlEvent.postValue(Event2(url))
                        } else {
                            // Non-PDF links in the non-V6 case open in a web view bottom sheet
                            // whose title depends on eecType.
                            navigationEvent.postValue(createWebViewDestination(eecType, url))
                        }
                    }
                }
            )
        )
    }

    /**
     * A null params map gives an empty list, so the payload passed on is never null, unlike the
     * one runSearch may pass.
     */
    fun startQuerySearch(searchQuery: SearchDataPostPayload): Job = viewModelScope.launch(dispatcher) {
        val params = searchQuery.params?.map { DataPostPayloadParam(it.key, it.value) } ?: emptyList()
        executeSearch(
            searchQuery.query.query,
            searchQuery.query.dataPath,
            DataPostPayload(params)
        )
    }

    /**
     * Reposting the current values makes observers receive them again without changing them.
     */
    fun refreshInfoPill() {
        infoPill.currentPosition.postValue(infoPill.currentPosition.value)
        infoPill.isVisible.postValue(infoPill.isVisible.value)
    }

    /**
     * Nothing happens until a paged list has been emitted. Null placeholders are skipped by
     * filterIsInstance, and each product's shopping list state is checked on dispatcher.
     */
    fun reloadPagedList() {
        pagedList.value?.let { pagedList ->
            viewModelScope.launch(dispatcher) {
                pagedList.filterIsInstance<SearchResultProductModel>().forEach { searchResultProductModel ->
                    val isOnList =
                        shoppingListRepository.findEntityByProductId(searchResultProductModel.productId) != null
                    // The flag is set only when it differs, which avoids needless change
                    // notifications for items already in the correct state.
                    if (isOnList != searchResultProductModel.isOnShoppingList.get()) {
                        searchResultProductModel.isOnShoppingList.set(isOnList)
                    }
                }
            }
        }
    }

    /**
     * Returns true if the id was present, and lets trackImpression report that id again.
     */
    fun removeImpression(impressionId: String) = impressionIds.remove(impressionId)

    /**
     * Returns false only when the configured country code is Spain.
     */
    fun hasActiveSession(): Boolean = !configRepository.getConfig(Preference.CountryCode()).isSpain()

    fun isProductUnavailable(product: SearchResultProductModel): Boolean {
        return product.isDigital || product.hasSalesStaggering
    }

    /**
     * The default empty string clears the list, and any other text replaces the list with a single
     * message.
     */
    fun postErrorMessage(errorMessage: String = "") {
        errorMessages.postValue(if (errorMessage.isEmpty()) emptyList() else listOf(errorMessage))
    }

    fun isProductSelected(product: SearchResultProductModel): Boolean {
        return product.hasVariants
    }

    /**
     * Runs in two steps: fetchSearchResults resolves the query into a data path and payload, then
     * executeSearch loads the listing with the original query text.
     */
    fun runSearch(query: String, dataPath: String, dataPostPayload: DataPostPayload?) {
        viewModelScope.launch(dispatcher) {
            // A blank query with no path and no payload is ignored, and no event is posted.
            if (query.isEmpty() && dataPath.isEmpty() && dataPostPayload == null) return@launch
            val apiResponse = searchResultsRepository.fetchSearchResults(
                configRepository.getConfig(Preference.CountryCode()),
                configRepository.getConfig(Preference.LanguageCode()),
                SearchQuery(query, dataPath, dataPostPayload)
            )
            if (apiResponse.isSuccessful()) {
                val result = apiResponse.data
                // A successful response with null data still searches, using an empty path and an
                // empty payload.
                executeSearch(query, result?.dataPath, result?.dataPostPayload)
            } else {
                searchFailedEvent.postValue(Event2(true))
            }
        }
    }

    /**
     * Google Analytics and Firebase get "add" or "remove", while Adjust is notified only on add,
     * with the product id as a string.
     */
    fun updateShoppingList(addToShoppingList: Boolean, productName: String, productId: Long) {
        val action = if (addToShoppingList) "add" else "remove"
        googleAnalyticsUtils.trackEvent(
            "shopping_list", action, productName
        )
        if (addToShoppingList) {
            adjustUtils.trackEvent("loysu1", callbackParameters = mapOf("product_id" to productId.toString()))
        }
        firebaseUtils.trackEvent(
            "shopping_list",
            Bundle().putPairs(
                "shopping_list_interaction" to action,
            )
        )
    }

    fun trackProductIds(products: List<Product>) {
        adjustUtils.trackProductListing(products.map { it.productId.toString() }, true)
    }

    /**
     * The screen path is built by inserting the query into "/search/%s/" through
     * formatTrackingParam.
     */
    fun trackSearchResults(query: String, products: List<Product>) {
        googleAnalyticsUtils.trackEnhancedScreen(
            "/search/%s/".formatTrackingParam(query),
            ProductFactory.toAnalyticsProducts(products),
            "search_results",
        )
    }

    fun trackEcommerceProduct(googleAnalyticsProduct: GoogleAnalyticsProduct) {
        googleAnalyticsUtils.trackProductListClick("search_results", googleAnalyticsProduct)
    }

    fun trackSearchPage(query: String) {
        googleAnalyticsUtils.trackScreen("/search/", CustomDimensions(searchTerm = query))
        firebaseUtils.trackScreenView("/search/results/")
    }

    /**
     * Every entry with a non-empty key sends one "IMPRESSION" call, and nothing is deduplicated
     * here, unlike trackImpression.
     */
    fun trackSponsoredImpressions(sponsoredImpressionValues: Map<String, String>) = viewModelScope.launch(Dispatchers.IO) {
        sponsoredImpressionValues.forEach {
            if (it.key.isNotNullOrEmpty()) {
                sponsoredAdRepository.trackImpression(it.key, it.value, "IMPRESSION")
            }
        }
    }

    fun trackImpression(impressionId: String, impressionPayload: String) {
        // The id is recorded before the coroutine starts, so a second call with the same id is
        // dropped even if the first request has not finished.
        if (impressionId.isNotNullOrEmpty() && impressionPayload.isNotNullOrEmpty() && !this.impressionIds.contains(impressionId)) {
            this.impressionIds.add(impressionId)
            viewModelScope.launch(Dispatchers.IO) {
                sponsoredAdRepository.trackImpression(impressionId, impressionPayload, "VIEW")
            }
        }
    }

    /**
     * Clicks are not deduplicated, so each call with a non-empty id and payload sends one "CLICK".
     */
    fun trackClick(id: String, payload: String) {
        if (id.isNotNullOrEmpty() && payload.isNotNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                sponsoredAdRepository.trackImpression(id, payload, "CLICK")
            }
        }
    }

    /**
     * Example: with maxEntries 40, position 45 shows 40 and hides the pill, while position 12
     * shows 12 and keeps isVisible. Before any listing arrives, maxEntries is 0, so any positive
     * position hides the pill.
     */
    fun updateStickyPill(currentPosition: Int, isVisible: Boolean) {
        val maxEntries = infoPill.maxPosition.value ?: 0
        infoPill.currentPosition.postValue(min(currentPosition, maxEntries))
        infoPill.isVisible.postValue(isVisible && currentPosition <= maxEntries)
    }

    /**
     * The entity copies the product's current fields. Whether the product is added is decided by
     * whether its id is already on the list, and the flag and tracking use that same decision.
     */
    fun toggleShoppingList(product: SearchResultProductModel): Job {
        return viewModelScope.launch(dispatcher) {
            val entity = ShoppingListEntity(
                productId = product.productId,
                productName = product.title,
                isChecked = false,
                countryCode = configRepository.getConfig(Preference.CountryCode()),
                imageUrl = product.imageUrl,
                label = product.label,
                shareUrl = product.shareUrl,
                isPurchasable = product.isPurchasable,
                price = product.priceModel.price,
                basePriceText = product.priceModel.basePrice,
                isAvailableOnline = product.isAvailableOnline
            )
            val addToShoppingList = !shoppingListRepository.containsProductId(entity.productId)
            if (addToShoppingList) {
                // On add, the entity is stored by the animation job that the overlay plays.
                overlayAnimationUtils.playOverlayAnimation(
                    AnimationJobs(
                        AnimationIds.addToShoppingList
                    ) { shoppingListRepository.updateEntity(entity) }
                )
            } else {
                shoppingListRepository.getPositionByProductId(entity.productId)
            }
            // The observable flag is set after the branch, so the item's state follows the
            // decision made above.
            product.isOnShoppingList.set(addToShoppingList)
            updateShoppingList(addToShoppingList, product.title, product.productId)
        }
    }

    fun getSearchTitle(): String {
        return translationUtils.getTranslatedString(ResourceIdsSecond.searchTitle)
    }

    fun getNavigationLiveData(): LiveData<Event2<DeepLinkDestination>> {
        return navigationEvent
    }

    fun getErrorMessages(): LiveData<List<String>> {
        return errorMessages
    }

    fun getInfoPill(): SearchResultInfoPillModel {
        return infoPill
    }

    fun getShowCartButton() = configRepository.getConfigLiveData<Boolean>(Preference.DoNotAskAgainForPermission())

    fun getUrlEvents(): LiveData<Event2<String>> {
        return urlEvent
    }

    fun getPagedList(): LiveData<PagedList<SearchResultModel>> {
        return pagedList
    }

    fun getSearchQueries(): LiveData<Event2<SearchDataPostPayload?>> {
        return searchQueries
    }

    fun getSearchResult(): LiveData<SearchResult> {
        return searchResult
    }

    fun getFilters(): LiveData<List<ToolbarFilter>> {
        return filters
    }

    /**
     * Returns false until a search result has been emitted. After that, any non-empty filter group
     * or an active filter counts as having filters.
     */
    fun hasFilters(): Boolean {
        searchResult.value?.let {
            return it.prominentDisplayPropertyFilters.isNotEmpty() ||
                    it.anyFilterIsActive ||
                    it.sortFilters.isNotEmpty() ||
                    it.propertyFilters.isNotEmpty()
        }
        return false
    }

    fun isFeatureEnabled(): Boolean {
        return configRepository.getConfig(BooleanToggle.HasOnlineShop)
    }

    /**
     * Returns true if the remote config value equals the hidden variant name, or if the QuickTest4
     * flag holds any non-empty value.
     */
    fun isAddToCartHidden(): Boolean {
        return firebaseUtils.getRemoteConfigValue("android_quick_test_04") == "a1_add2cart_po_hidden" ||
                configRepository.getConfig(FeatureFlag.QuickTest4()).isNotNullOrEmpty()
    }

    fun getEmptyState(): LiveData<Boolean> {
        return emptyState
    }

    fun getSearchFailedEventLiveData(): LiveData<Event2<Boolean>> {
        return searchFailedEvent
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getError(): LiveData<Boolean> {
        return error
    }

    fun isTablet(): Boolean {
        return isTablet
    }

    /**
     * Only DATA_SHEET gets the data sheet title, and every other type, including null, gets the
     * energy label title.
     */
    private fun createWebViewDestination(eecType: EecType?, url: String): Event2<DeepLinkDestination> {
        val title = when (eecType) {
            EecType.DATA_SHEET ->
                translationUtils.getTranslatedString(TranslationKeys.dataSheetTitle)

            else ->
                translationUtils.getTranslatedString(TranslationKeys.energyLabelTitle)
        }
        return Event2(WebViewBottomSheetDeepLink(title, url))
    }
}
