/*
 * Supplies a paged list of product overview items that walks through a sequence of campaigns. The
 * constructor's campaign overview models go onto a stack. loadInitial pops the first leaf overview
 * and loads its campaign through productOverviewRepository. publishResults turns each campaign
 * response into page items and merges in sponsored products and banners, which are fetched
 * concurrently. The key for each next page either continues the current campaign's paging path or,
 * when pagination is on, pops the next overview, so paging moves from campaign to campaign until
 * the stack is empty. Header teaser, empty, loading, error and selected-campaign state reach
 * observers through LiveData posted from IO coroutines.
 */
package app.campaign.overview2

import androidx.paging.PageKeyedDataSource
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.abtest.FeatureFlag as AbTest
import app.abtest.Preference
import app.animation.ResourceHelper
import app.cart2.CartController
import app.config.ConfigManager
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.firebase.AnalyticsTracker
import app.network.client.ApiResponse
import app.recommendation.ProductRepository
import app.resources.ResourceIds
import app.search4.isNull
import app.translation.TranslationFormatter
import app.ui.helpers.isNotNullOrEmpty
import app.ui.helpers.updateLiveData
import appsupport.isSpain
import com.velvevex.eci.service.remote.model.product.ProductOverviewRequestJobSet
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.mapper.mapCampaignToOverviewModels
import com.velvevex.eci.service.viewstatemodel.mapper.toAnchorLinkModels
import com.velvevex.eci.service.viewstatemodel.mapper.toHeaderTeaserModel
import com.velvevex.eci.service.viewstatemodel.mapper.toSponsoredCampaignBannerModels
import com.velvevex.eci.service.viewstatemodel.mapper.toSponsoredProductModels
import com.velvevex.eci.service.viewstatemodel.productoverview.CampaignTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewSponsoredCampaignBannerModel
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.remote.HeaderTeaser
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.campaign.CampaignType
import com.velvevex.mobile.model.remote.product.ProductOverviewRequest
import com.velvevex.mobile.model.remote.search.DataPostPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import shoppinglist2.ShoppingListViewModel
import lanroVik.SponsoredAdRepository
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

/**
 * Work for loadInitial and loadAfter runs in coroutines launched on this class's own scope, and
 * the paging callbacks are invoked from those coroutines.
 */
class ProductOverviewDataSource(
    private val productOverviewRepository: CampaignOverviewViewModel,
    private val campaignOverviewRepository: app.campaign.overview.CampaignOverviewViewModel,
    private val shoppingListRepository: ShoppingListViewModel,
    private val configRepository: ConfigManager,
    private val translationUtils: TranslationFormatter,
    private val resourceUtils: ResourceHelper,
    private val firebaseUtils: AnalyticsTracker,
    private val energyEfficiencyClick: (String, Long, Boolean, EecType?) -> Unit,
    private val sponsoredAdRepository: SponsoredAdRepository,
    private val productDetailRepository: ProductRepository,
    private val cartRepository: CartController,
    campaignOverviewModels: List<CampaignOverviewModel>
) : PageKeyedDataSource<ProductOverviewRequestJobSet, ProductOverviewModel>(), CoroutineScope {

    /**
     * Posted true while loadInitial's request and page building run, and false afterwards.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * True while loadAfter runs, including any empty pages it skips, and for 100 ms after that.
     */
    private val loadingMoreLiveData = MutableLiveData<Boolean>()
    /**
     * True only when the first published page produced no items.
     */
    private val emptyStateLiveData = MutableLiveData<Boolean>()
    private val campaignLiveData = MutableLiveData<Campaign>()
    private val headerTeaserLiveData = MutableLiveData<HeaderTeaserModel>()
    /**
     * Holds the campaign of the latest page that produced items.
     */
    private val selectedCampaignLiveData = MutableLiveData<Campaign>()
    /**
     * Mirrors campaignOverviewRepository.loading through the source added in init. It is also
     * posted false on each successful campaign response and true on each failed one.
     */
    private val errorLiveData = MediatorLiveData<Boolean>()

    /**
     * Pending campaign overviews, with the next one to load on top. An entry with sub-containers
     * is replaced by its sub-campaigns when popped.
     */
    private val campaignOverviewStack = Stack<CampaignOverviewModel>()

    // Set on the loading thread once the first page is published: campaignLiveData's value is
    // posted, so it may not have reached the main thread when the next page asks for it.
    @Volatile
    private var firstPagePublished = false

    /**
     * Makes launch and async in this class run on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    init {
        errorLiveData.addSource(campaignOverviewRepository.loading) { state ->
            errorLiveData.value = state
        }
        // Reversed so the first model in the list is on top and is popped first: for [A, B, C] the
        // pops return A, then B, then C.
        campaignOverviewStack.addAll(campaignOverviewModels.reversed())
    }

    fun getHeaderTeaserLiveData(): LiveData<HeaderTeaserModel> = headerTeaserLiveData
    fun getSelectedCampaignLiveData(): LiveData<Campaign> = selectedCampaignLiveData
    fun getCampaignLiveData(): LiveData<Campaign> = campaignLiveData
    fun getEmptyStateLiveData(): LiveData<Boolean> = emptyStateLiveData
    fun getLoadingLiveData(): LiveData<Boolean> = loadingLiveData
    fun getLoadingMoreLiveData(): LiveData<Boolean> = loadingMoreLiveData
    fun getErrorLiveData(): LiveData<Boolean> = errorLiveData

    /**
     * Returns the key for the page after currentCampaign, or null to end paging. A campaign with a
     * further paging path is continued first, whatever the pagination setting. Otherwise the next
     * leaf overview is taken from the stack, but only when pagination is on.
     */
    private suspend fun buildRequestJobSet(currentCampaign: Campaign): ProductOverviewRequestJobSet? {
        val isMindshiftCheckout = configRepository.getConfig(FeatureFlag.HasOnlineShop)
        val isSpainCountryCode = configRepository.getConfig(Preference.CountryCode()).isSpain()
        // Pagination is on only when the remote config value for this key isn't the disabled
        // variant and the QuickTest5 preference is null or empty.
        val pagination = firebaseUtils.getRemoteConfigValue(
            "android_quick_test_05"
        ) != "a1_infinite_scrolling_disabled"
                && !configRepository.getConfig(AbTest.QuickTest5()).isNotNullOrEmpty()

        if (currentCampaign.nextPagingStepDataPath.isNotEmpty())
            // A missing payload is replaced with a default DataPostPayload, so the follow-up
            // request carries one.
            return ProductOverviewRequestJobSet(
                ProductOverviewRequest(
                    currentCampaign.nextPagingStepDataPath,
                    currentCampaign.dataPostPayload ?: DataPostPayload()
                )
            )

        return if (pagination) {
            // This pop consumes the same stack that loadInitial used, so all pages share one
            // sequence of overviews.
            val overview = popCampaignOverview()
            if (overview != null) {
                // A teaser for the sub-campaign is attached only for the Spain country code, built
                // with the negated HasOnlineShop flag. buildPageItems places it near the top of
                // that page.
                val subCampaign =
                    if (isSpainCountryCode) CampaignTeaserModel(overview, !isMindshiftCheckout) else null
                // Uses the overview's dataPath and falls back to its id when the path is empty.
                ProductOverviewRequestJobSet(
                    productOverviewRequest =
                    if (overview.dataPath.isNotEmpty()) ProductOverviewRequest(overview.dataPath)
                    else ProductOverviewRequest(campaignId = overview.id),
                    campaignTeaserModel = subCampaign
                )
            } else null
        } else null
    }

    /**
     * Builds one page from the campaign's mapped items. Sponsored products and banners are
     * inserted among the product items, and then the optional campaign teaser and the header
     * teaser go at the front. The header teaser is added only when the third argument is true,
     * which publishResults passes for every page after the first. The first page's header goes to
     * headerTeaserLiveData instead.
     */
    private suspend fun buildPageItems(
        campaign: Campaign,
        requestJobSet: ProductOverviewRequestJobSet,
        headerNotYetExtracted: Boolean
    ): MutableList<ProductOverviewModel> {
        val productOverviewModels =
            campaign.mapCampaignToOverviewModels(
                shoppingListRepository = shoppingListRepository,
                configRepository = configRepository,
                translationUtils = translationUtils,
                resourceUtils = resourceUtils,
                energyEfficiencyClick = energyEfficiencyClick,
                cartRepository = cartRepository).toMutableList()


        // Both sponsored requests run concurrently. Each result is merged only when its response
        // is successful and carries data.
        val (sponsoredProducts, sponsoredBanners) = fetchProductsAndBanners(campaign)
        if (sponsoredProducts.isSuccessful())
            sponsoredProducts.data?.let { sponsoredItems ->
                insertSponsoredItems(
                    productOverviewModels,
                    sponsoredItems,
                    configRepository.getConfig(ConfigKey.SponsoredCategories).positions
                )
            }
        // Banners are inserted after the sponsored products, so their positions count any
        // sponsored products already added.
        if (sponsoredBanners.isSuccessful())
            sponsoredBanners.data?.let { sponsoredItems ->
                insertSponsoredItems(
                    productOverviewModels,
                    sponsoredItems,
                    // Map the configured positions to list positions, taking the items per row into account
                    with(resourceUtils.getInteger(ResourceIds.productGridColumns)) {
                        // With c columns, the i-th configured position p becomes p*c - (c-1) -
                        // i*(c-1). For c = 2 and positions [3, 6] this gives [5, 10]. For c = 1
                        // the positions pass through unchanged.
                        configRepository.getConfig(ConfigKey.SponsoredCampaignBanner).positions.mapIndexed { col, position -> position * this - (this - 1) - col * (this - 1) }
                    }
                )
            }
        // The campaign teaser from the request is used only on non-empty pages whose mapped items
        // contain no HeaderTeaserModel.
        if (productOverviewModels.none { it is HeaderTeaserModel }
            && productOverviewModels.isNotEmpty())
            requestJobSet.campaignTeaserModel?.let { productOverviewModels.add(0, it) }
        if (productOverviewModels.isNotEmpty() && headerNotYetExtracted)
            // This is inserted after the campaign teaser, so the header teaser ends up first and
            // the campaign teaser second.
            productOverviewModels.add(0, buildHeaderTeaser(campaign))

        return productOverviewModels
    }

    /**
     * Builds the header from the campaign's first HeaderTeaser container item and attaches the
     * anchor bar links when there are any. Without such an item it returns a HeaderTeaserModel
     * holding only the anchor links, which may be an empty list.
     */
    private fun buildHeaderTeaser(currentCampaign: Campaign): HeaderTeaserModel {
        val backgroundColor = currentCampaign.backgroundColor
        // Null, empty and exactly "#ffffff" in lowercase all give 0. Any other value goes to
        // Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
        var parsedColor = if (backgroundColor.isNotNullOrEmpty() && backgroundColor != "#ffffff"
        ) Color.parseColor(backgroundColor) else 0

        val isMindshiftRetail = configRepository.getConfig(ConfigKey.IsMindshiftRetail)
        val isMindshiftCheckout = configRepository.getConfig(ConfigKey.IsMindshiftCheckout)
        // The widescreen ratio is used when either the checkout flag or the retail flag is set.
        val isWidescreenRatio =
            isMindshiftCheckout || isMindshiftRetail
        val headerTeaserModel =
            (currentCampaign.containerItems
                .firstOrNull { it is HeaderTeaser } as? HeaderTeaser)?.let {
                    it.toHeaderTeaserModel(
                        parsedColor,
                        isWidescreenRatio,
                        currentCampaign.campaignLanguageSet.shortTitle
                    )
                }

        // Attach the anchor bar links to the header teaser
        val anchorLinks = currentCampaign.anchorBar.anchorLinks.toAnchorLinkModels()
        // An empty anchor list leaves the mapped model's anchorLinks as the mapper set them.
        if (headerTeaserModel != null && anchorLinks.isNotEmpty())
            headerTeaserModel.anchorLinks = anchorLinks
        return headerTeaserModel ?: HeaderTeaserModel(anchorLinks = anchorLinks)
    }

    /**
     * Pops the next overview that has no sub-container. An entry with sub-containers is replaced
     * by its collected sub-campaigns, pushed reversed so they come out in their listed order, and
     * the search repeats. For example, stack [A(sub A1, A2), B] yields A1, then A2, then B. An
     * entry with no sub-campaigns is passed over, and null is returned once the stack is empty.
     */
    private suspend fun popCampaignOverview(): CampaignOverviewModel? {
        if (campaignOverviewStack.isEmpty()) return null
        val currentCampaign = campaignOverviewStack.pop()
        return when (currentCampaign.hasSubContainer) {
            true -> {
                val collectSubCampaigns =
                    campaignOverviewRepository.collectSubCampaigns(currentCampaign)
                campaignOverviewStack.addAll(collectSubCampaigns.reversed())
                popCampaignOverview()
            }
            false -> currentCampaign
        }
    }

    /**
     * Returns data only when the banner feature flag is on and the repository answers. Otherwise
     * it returns null data with code 418, which buildPageItems leaves out because there is no
     * data.
     */
    private suspend fun fetchSponsoredBanners(campaign: Campaign): ApiResponse<List<ProductOverviewSponsoredCampaignBannerModel>> {
        if (!configRepository.getConfig(FeatureFlag.ShowLanroVikCampaignBanners))
            return ApiResponse(null, 418)
        // Only the digits of the campaign id are sent.
        val response = sponsoredAdRepository.getCampaignBanners(
            campaign.campaignId.filter { it.isDigit() },
            configRepository.getConfig(ConfigKey.SponsoredCampaignBanner),
            ""
        )
        return if (response != null)
            ApiResponse(
                response.toSponsoredCampaignBannerModels(
                    campaign,
                    configRepository.getConfig(ConfigKey.ShowAdTagLabelInfoHint),
                    translationUtils
                ), 200
            )
        else
            ApiResponse(null, 418)
    }

    /**
     * Both requests are started before either is awaited, so they run at the same time. The pair
     * holds products first and banners second, and an exception from either request is rethrown by
     * its await.
     */
    private suspend fun fetchProductsAndBanners(
        campaign: Campaign
    ): Pair<ApiResponse<List<ProductOverviewProductModel>>, ApiResponse<List<ProductOverviewSponsoredCampaignBannerModel>>> {
        val productsDeferred = async(Dispatchers.IO) { fetchPermanentProducts(campaign) }
        val bannersDeferred = async(Dispatchers.IO) { fetchSponsoredBanners(campaign) }
        return Pair(productsDeferred.await(), bannersDeferred.await())
    }

    /**
     * Sponsored products are fetched only for PERMANENT campaigns with the categories flag on.
     * Other campaigns get null data with code 418, and a missing repository answer gives null data
     * with code 200. All three cases are left out of the page because they carry no data.
     */
    private suspend fun fetchPermanentProducts(campaign: Campaign): ApiResponse<List<ProductOverviewProductModel>> {
        if (campaign.campaignType != CampaignType.PERMANENT)
            return ApiResponse(null, 418)
        if (!configRepository.getConfig(FeatureFlag.ShowLanroVikCategories))
            return ApiResponse(null, 418)
        val response =
            sponsoredAdRepository.getCategorySearchAds(campaign.campaignId.drop(1))
        return if (response != null) {
            val countryCode = configRepository.getConfig(Preference.CountryCode())
            val languageCode = configRepository.getConfig(Preference.LanguageCode())
            val showAvailability: Boolean = configRepository.getConfig(FeatureFlag.HasOnlineShop)
            val isMindshiftRetail: Boolean = configRepository.getConfig(ConfigKey.IsMindshiftRetail)
            ApiResponse(
                response.toSponsoredProductModels(
                    productDetailRepository,
                    countryCode,
                    languageCode,
                    showAvailability,
                    isMindshiftRetail,
                    resourceUtils,
                    translationUtils,
                    shoppingListRepository,
                    energyEfficiencyClick,
                    configRepository.getConfig(ConfigKey.ShowAdTagLabelInfoHint),
                    campaign,
                    cartRepository
                ), 200
            )
        } else
            ApiResponse(null, 200)
    }

    /**
     * Turns one campaign response into a page. A failed response posts an error, and a successful
     * one without data returns with no callback and no LiveData update. The first call, tracked by
     * firstPagePublished, publishes the header teaser separately and is the only call that can
     * post a true empty state.
     */
    private suspend fun publishResults(
        response: ApiResponse<Campaign>,
        requestJobSet: ProductOverviewRequestJobSet,
        success: (MutableList<ProductOverviewModel>, ProductOverviewRequestJobSet?) -> Unit
    ) {
        if (response.isSuccessful()) {
            val currentCampaign = response.data ?: return
            errorLiveData.postValue(false)

            val headerNotYetExtracted = !firstPagePublished
            firstPagePublished = true
            if (headerNotYetExtracted) headerTeaserLiveData.postValue(buildHeaderTeaser(currentCampaign))

            // Passes true for every page after the first, so buildPageItems adds the header teaser
            // to those pages' items.
            val items = buildPageItems(currentCampaign, requestJobSet, !headerNotYetExtracted)
            // Computed after the items are built. The key may pop the next overview from the
            // stack.
            val nextRequestJob = buildRequestJobSet(currentCampaign)

            when {
                items.isNotEmpty() -> {
                    success(items, nextRequestJob)
                    selectedCampaignLiveData.postValue(currentCampaign)
                }
                // A later page with no items is not handed to the paging callback. Instead, the
                // next page is loaded at once with the same callback, so empty campaigns are
                // skipped. An empty first page passes nothing to the callback.
                !headerNotYetExtracted && nextRequestJob != null
                ->
                    loadPage(nextRequestJob, false, success)
            }

            updateLiveData(campaignLiveData, currentCampaign)

            // True only for an empty first page. Every later page posts false.
            emptyStateLiveData.postValue(headerNotYetExtracted && items.isEmpty())
        } else errorLiveData.postValue(true)
    }

    // Inserts the sponsored items relative to the first product item, at most right after the last one
    private fun insertSponsoredItems(
        productOverviewModels: MutableList<ProductOverviewModel>,
        sponsoredItems: List<ProductOverviewModel>,
        positions: List<Int>
    ) {
        // Product items are those with viewType 0 or 1. Both indices are taken once, before any
        // insertion, so a configured position p is a 1-based offset from the first product in the
        // growing list. With products at indices 1..10 and positions [3], the item goes to index
        // 3, the third product slot. Without product items both indices are -1, so every item goes
        // to index 0.
        val firstItemPosition =
            productOverviewModels.indexOfFirst { it.viewType == 0 || it.viewType == 1 }
        val lastItemPosition = productOverviewModels.indexOfLast { it.viewType == 0 || it.viewType == 1 }

        for ((index, item) in sponsoredItems.withIndex())
            // Sponsored items beyond the number of configured positions are dropped.
            if (index < positions.size)
                productOverviewModels.add(
                    min(
                        firstItemPosition + positions[index] - 1,
                        lastItemPosition + 1
                    ).coerceAtLeast(0), item
                )
    }

    /**
     * Loads the campaign for the request and hands the result to publishResults. isFromFilter is
     * passed on to the repository.
     */
    private suspend fun loadPage(
        requestJobSet: ProductOverviewRequestJobSet,
        isFromFilter: Boolean,
        onSuccess: (MutableList<ProductOverviewModel>, ProductOverviewRequestJobSet?) -> Unit
    ) =
        publishResults(
            productOverviewRepository.loadCampaign(
                requestJobSet.productOverviewRequest,
                isFromFilter
            ),
            requestJobSet
        ) { productOverviewModels, nextRequestJob ->
            onSuccess(productOverviewModels, nextRequestJob)
        }

    /**
     * Appends the page for params.key. loadingMoreLiveData stays true through publishResults,
     * including any empty pages it skips, and for 100 ms after it returns.
     */
    override fun loadAfter(
        params: LoadParams<ProductOverviewRequestJobSet>,
        callback: LoadCallback<ProductOverviewRequestJobSet, ProductOverviewModel>
    ) {
        launch {
            loadingMoreLiveData.postValue(true)
            loadPage(params.key, false) { productOverviewModels, nextRequestJob ->
                callback.onResult(productOverviewModels, nextRequestJob)
            }
            delay(100)
            loadingMoreLiveData.postValue(false)
        }
    }

    /**
     * Pages only grow forward, and loadInitial passes null as the previous key.
     */
    override fun loadBefore(
        params: LoadParams<ProductOverviewRequestJobSet>,
        callback: LoadCallback<ProductOverviewRequestJobSet, ProductOverviewModel>
    ) {
        // ignored
    }

    /**
     * Starts paging with the first leaf overview popped from the stack. Nothing is loaded when the
     * stack yields none.
     */
    override fun loadInitial(
        params: LoadInitialParams<ProductOverviewRequestJobSet>,
        callback: LoadInitialCallback<ProductOverviewRequestJobSet, ProductOverviewModel>
    ) {
        launch {
            val overview = popCampaignOverview()
            if (overview != null) {
                loadingLiveData.postValue(true)

                // A filter overview sends its dataPath together with its payload. Otherwise an
                // empty dataPath falls back to the id and then to the app link URL. In every
                // remaining case the dataPath is sent, even when it is empty.
                val productOverviewRequest = when {
                    overview.isFromFilter ->
                        ProductOverviewRequest(
                            overview.dataPath,
                            overview.dataPostPayload
                        )
                    overview.dataPath.isEmpty() && overview.id.isNotNullOrEmpty() ->
                        ProductOverviewRequest(campaignId = overview.id)
                    overview.dataPath.isEmpty() && overview.appLinkUrl.isNotNullOrEmpty() ->
                        ProductOverviewRequest(appLinkUrl = overview.appLinkUrl)
                    else -> ProductOverviewRequest(overview.dataPath)
                }

                loadPage(
                    ProductOverviewRequestJobSet(productOverviewRequest),
                    overview.isFromFilter
                ) { productOverviewModels, nextRequestJob ->
                    callback.onResult(productOverviewModels, null, nextRequestJob)
                }

                // Posted only after publishResults returns, which is after the first page has
                // reached the callback.
                loadingLiveData.postValue(false)
            }
        }
    }

}
