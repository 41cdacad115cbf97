/*
 * Pages search results forward for a list through Paging's page-keyed source, doing all its work
 * on the IO dispatcher and publishing loading, error, empty, count and raw-result state through
 * LiveData. loadInitial blocks until the first page, the sponsored products and the ad banners are
 * fetched; handleResponse then maps the page, and insertSponsoredItems splices the ads in before
 * the callback gets the list. The SearchQuery that handleResponse builds from the response's next
 * paging path becomes the key that loadAfter fetches with. A null key ends paging.
 */
package app.search

import androidx.paging.PageKeyedDataSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.abtest.Preference
import app.animation.ResourceHelper
import app.cart2.CartController
import app.config.ConfigManager
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.network.client.ApiResponse
import app.recommendation.ProductRepository
import app.resources.ResourceIds
import app.translation.TranslationFormatter
import app.search4.isNull
import com.velvevex.eci.service.viewstatemodel.mapper.mapProductsToOverviewViewStateModel as mapProductsToOverviewModels
import com.velvevex.eci.service.viewstatemodel.mapper.mapToAdBannerModels
import com.velvevex.eci.service.viewstatemodel.mapper.mapToSearchResultModels as mapToSponsoredProductModels
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.search.PropertyFilter
import com.velvevex.mobile.model.remote.search.SearchResult
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import shoppinglist2.ShoppingListViewModel
import lanroVik.SponsoredAdRepository

/**
 * Loads the pages of search results; the initial page also gets sponsored products and banners.
 **/

class SearchResultDataSource(
    private val searchResultsRepository: SearchRepository,
    private val sponsoredAdRepository: SponsoredAdRepository,
    private val shoppingListRepository: ShoppingListViewModel,
    private val translationUtils: TranslationFormatter,
    private val resourceUtils: ResourceHelper,
    private val initialSearchQuery: SearchQuery,
    private val energyEfficiencyClick: (imageUrl: String, energyEfficiencyLevelRes: Long?, isNumericImage: Boolean, eecType: EecType?) -> Unit,
    private val configRepository: ConfigManager,
    private val productDetailRepository: ProductRepository,
    private val cartRepository: CartController,
    private val isTablet: Boolean,
) : PageKeyedDataSource<SearchQuery, SearchResultModel>(), CoroutineScope {

    /**
     * Both the launch in loadAfter and the runBlocking in loadInitial run on this IO context, so
     * the state below is set with postValue rather than setValue.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Only this source writes these holders. Observers get them as read-only LiveData through the
     * getters at the end of the class.
     */
    private val isLoadingMore = MutableLiveData<Boolean>()
    private val isLoading = MutableLiveData<Boolean>()
    private val isEmpty = MutableLiveData<Boolean>()
    private val totalCount = MutableLiveData<Int>()
    private val searchResult = MutableLiveData<SearchResult>()
    private val hasError = MutableLiveData<Boolean>()

    /**
     * Returns at once. The coroutine calls the callback only when the response succeeds and
     * carries data; on an error response only hasError is raised.
     */
    override fun loadAfter(
        params: LoadParams<SearchQuery>,
        callback: LoadCallback<SearchQuery, SearchResultModel>
    ) {
        launch {
            isLoadingMore.postValue(true)
            // params.key is the SearchQuery that handleResponse built from the previous page's
            // next paging path. Country and language are read from config again on every page.
            val response = searchResultsRepository.fetchSearchResults(
                configRepository.getConfig(Preference.CountryCode()),
                configRepository.getConfig(Preference.LanguageCode()),
                params.key
            )
            val hasOnlineShop = configRepository.getConfig(FeatureFlag.HasOnlineShop)
            val isMindshiftRetail = configRepository.getConfig(ConfigKey.IsMindshiftRetail)

            handleResponse(
                response,
                isInitialRequest = false,
                hasOnlineShop = hasOnlineShop,
                isMindshiftRetail = isMindshiftRetail
            ) { products, query ->
                callback.onResult(products, query)
            }
            // Reset only after handleResponse has run, so the flag covers both the fetch and the
            // mapping.
            isLoadingMore.postValue(false)
        }
    }

    /**
     * Loading backwards is not done: loadInitial hands a null previous key, and this method
     * ignores any request.
     */
    override fun loadBefore(
        params: LoadParams<SearchQuery>,
        callback: LoadCallback<SearchQuery, SearchResultModel>
    ) = Unit

    /**
     * Takes the first filter keyed "category" that has selected option names, and wraps that
     * filter's selectedOptionNames as the single element of the result. With no such filter the
     * result is an empty list.
     */
    private fun getCategoryNames(propertyFilters: List<PropertyFilter>): List<String> {
        val filter = propertyFilters
            .firstOrNull { it.key == "category" && it.selectedOptionNames.isNotEmpty() }
        return if (!filter.isNull()) filter?.let { listOf(it.selectedOptionNames) } as List<String> else emptyList()
    }

    /**
     * Unlike loadAfter, this waits for the whole first page, including ads, before returning.
     */
    override fun loadInitial(
        params: LoadInitialParams<SearchQuery>,
        callback: LoadInitialCallback<SearchQuery, SearchResultModel>
    ) {
        // Blocks the fetch thread until the first page is in, so the list is handed on only once it holds it.
        runBlocking(coroutineContext) {
            isLoading.postValue(true)
            val response = searchResultsRepository.fetchSearchResults(
                configRepository.getConfig(Preference.CountryCode()),
                configRepository.getConfig(Preference.LanguageCode()),
                initialSearchQuery
            )

            // A missing body is replaced by an empty SearchResult, so the product IDs and filter
            // flags below can still be read. handleResponse still judges the original response.
            val result = response.data ?: SearchResult()
            // Only Product entries give IDs. Those IDs go to both ad requests.
            val productIds: List<String> = result.contents.filterIsInstance<Product>()
                .map { it.productId.toString() }
            val hasOnlineShop = configRepository.getConfig(FeatureFlag.HasOnlineShop)
            val isMindshiftRetail = configRepository.getConfig(ConfigKey.IsMindshiftRetail)
            // Sponsored products are skipped when their flag is off or when the user has any
            // filter active.
            val lanroVik = if (!configRepository.getConfig(FeatureFlag.ShowLanroVikSearch) ||
                result.anyFilterIsActive
            ) {
                emptyList<SearchResultModel.SearchResultProductModel>()
            } else {
                val categoryNames = getCategoryNames(result.propertyFilters)
                loadProducts(productIds, categoryNames, initialSearchQuery.query)
            }
            // Banners follow the same rule under their own flag. Both ad loads run one after the
            // other in this blocking block.
            val sponsoredBanner = if (!configRepository.getConfig(FeatureFlag.ShowLanroVikSearchBanner) ||
                result.anyFilterIsActive
            ) {
                emptyList<SearchResultModel.SearchResultAdBannerModel>()
            } else {
                loadAdBanners(productIds, initialSearchQuery.query)
            }
            // Ads are inserted only in the success path. If the search response fails or has no
            // data, the fetched ads are dropped and the callback is not called.
            handleResponse(response, true, hasOnlineShop, isMindshiftRetail) { products, query ->
                val listWithSponsored = insertSponsoredItems(
                    products.toMutableList(),
                    lanroVik,
                    sponsoredBanner,
                )
                // The previous key is null because nothing comes before the first page.
                callback.onResult(listWithSponsored, null, query)
            }
            isLoading.postValue(false)
        }
    }

    /**
     * There are three outcomes: a failed response raises hasError; a successful one without data
     * posts isEmpty (first page only) and leaves hasError as it was; a successful one with data
     * clears hasError, maps the page and calls success.
     */
    private fun handleResponse(
        response: ApiResponse<SearchResult>,
        isInitialRequest: Boolean,
        hasOnlineShop: Boolean,
        isMindshiftRetail: Boolean,
        success: (products: List<SearchResultModel>, searchQuery: SearchQuery?) -> Unit
    ) {
        if (response.isSuccessful()) {
            response.data?.let {
                hasError.postValue(false)
                // An empty next paging path gives a null key, which tells Paging there are no more
                // pages.
                val query =
                    if (it.nextPagingStepDataPath.isEmpty()) {
                        null
                    } else {
                        SearchQuery(
                            dataPath = it.nextPagingStepDataPath,
                            dataPostPayload = it.dataPostPayload
                        )
                    }
                // filtersSet is the number of options selected across the regular and the
                // prominent filters together.
                val mappedResponse = it.mapProductsToOverviewModels(
                    filtersSet = countAllSelectedOptions(
                        it.propertyFilters,
                        it.prominentDisplayPropertyFilters,
                    ),
                    isInitialRequest = isInitialRequest,
                    hasOnlineShop = hasOnlineShop,
                    isMindshiftRetail = isMindshiftRetail,
                    translationUtils = translationUtils,
                    resourceUtils = resourceUtils,
                    shoppingListRepository = shoppingListRepository,
                    energyEfficiencyClick = energyEfficiencyClick,
                    cartRepository = cartRepository,
                )
                // Runs before the count and the raw result are posted, so observers may see the
                // new items before the new total.
                success(mappedResponse, query)
                totalCount.postValue(it.estimatedTotalContentCount)
                searchResult.postValue(it)
                if (isInitialRequest) {
                    // Set only from the first page, because a later empty page does not mean the
                    // search found nothing.
                    isEmpty.postValue(mappedResponse.isEmpty())
                }
            } ?: run {
                if (isInitialRequest) {
                    isEmpty.postValue(true)
                }
            }
        } else {
            hasError.postValue(true)
        }
    }

    /**
     * Counts the selected options of all filters that have any option selected
     */
    private fun countSelectedOptions(filterList: List<PropertyFilter>): Int {
        // Skips filters with nothing selected and adds up the selected options of the rest. For
        // example, a filter with 2 of 5 options selected plus a filter with none gives 2.
        return filterList.filter { it.isAnyOptionSelected }.sumOf { filter ->
            filter.options.filter { option ->
                option.isSelected
            }.size
        }
    }

    private fun countAllSelectedOptions(
        propertyFilter: List<PropertyFilter>,
        prominentFilter: List<PropertyFilter>
    ): Int {
        // For example, 2 selected options in the regular filters and 1 in the prominent filters
        // give 3.
        return countSelectedOptions(propertyFilter) + countSelectedOptions(prominentFilter)
    }

    private suspend fun loadProducts(
        productIds: List<String>,
        category: List<String>,
        query: String,
    ): List<SearchResultModel.SearchResultProductModel> {
        // A null ad response becomes an empty list. The positions from the SponsoredSearch config
        // go to the mapper along with the locale and shop flags.
        val searchAds = sponsoredAdRepository.getSearchAds(productIds, category, query)
        val sponsoredSearch = configRepository.getConfig(ConfigKey.SponsoredSearch)
        return searchAds?.let {
            it.mapToSponsoredProductModels(
                sponsoredSearch.positions,
                productDetailRepository,
                configRepository.getConfig(Preference.CountryCode()),
                configRepository.getConfig(Preference.LanguageCode()),
                configRepository.getConfig(FeatureFlag.HasOnlineShop),
                configRepository.getConfig(ConfigKey.IsMindshiftRetail),
                resourceUtils,
                translationUtils,
                shoppingListRepository,
                energyEfficiencyClick,
                configRepository.getConfig(ConfigKey.ShowAdTagLabelInfoHint),
                cartRepository,
            )
        } ?: emptyList()
    }

    private suspend fun loadAdBanners(
        productIds: List<String>,
        query: String,
    ): List<SearchResultModel.SearchResultAdBannerModel> {
        // The banner config supplies the positions, and also the size: the tablet size when
        // isTablet is true, the regular size otherwise.
        val banner = configRepository.getConfig(ConfigKey.SponsoredSearchBanner)
        return sponsoredAdRepository.getSearchBanners(
            productIds,
            banner,
            query,
        )?.let {
            it.mapToAdBannerModels(
                configRepository,
                translationUtils,
                banner.positions,
                if (isTablet) banner.tabletHeight else banner.height,
                if (isTablet) banner.tabletWidth else banner.width,
            )
        } ?: emptyList()
    }

    // inserts sponsored products at their positions among the products and banners at batch-aligned positions
    private fun insertSponsoredItems(
        products: MutableList<SearchResultModel>,
        lanroVik: List<SearchResultModel.SearchResultProductModel>,
        sponsoredBanner: List<SearchResultModel.SearchResultAdBannerModel>,
    ): MutableList<SearchResultModel> {
        // Without organic items, no ads are inserted, so a page never shows ads on their own.
        if (products.isEmpty()) {
            return products
        }
        // view type 0 marks product items
        val startIndexOfProducts = products.indexOfFirst {
            it.viewType == 0
        }
        // The last product index is looked up again for each ad because every insertion grows the
        // list.
        lanroVik.forEach { ad ->
            val lastIndexOfProducts = products.indexOfLast {
                it.viewType == 0
            }
            // Positions count from 1 relative to the first product. With the first product at 2
            // and ad.position 3, the ad goes to 4. The index is capped at one past the last
            // product, so with the last product at 3 it still goes to 4, and a larger position is
            // moved down to the same slot.
            val insertPosition = startIndexOfProducts + ad.position - 1
            products.add(minOf(insertPosition, lastIndexOfProducts + 1), ad)
        }
        // Banners snap to multiples of this integer resource, counted from the first product.
        val batchSize = resourceUtils.getInteger(ResourceIds.ad_banners_batch_size)
        // Looked up again because the sponsored insertions may have shifted the first product.
        val startIndexOfBanners = products.indexOfFirst {
            it.viewType == 0
        }
        sponsoredBanner.forEach { banner ->
            val lastIndexOfProducts = products.indexOfLast {
                it.viewType == 0
            }
            // The position is rounded to the nearest batch boundary, with halves going up. With
            // batchSize 4 and the first product at 1, position 6 gives round(1.25)=1, so the index
            // is 1+4=5. Position 7 gives round(1.5)=2, so the index is 9. Position 1 gives index
            // 1.
            val bannerPosition = startIndexOfBanners + ((banner.position - 1f) / batchSize).roundToInt() * batchSize
            // Capped like the sponsored products, so a banner past the end lands right after the
            // last product.
            products.add(minOf(bannerPosition, lastIndexOfProducts + 1), banner)
        }
        return products
    }

    /**
     * The getters return the mutable holders typed as LiveData, so callers can observe but not
     * post.
     */
    fun getSearchResult(): LiveData<SearchResult> = searchResult
    fun getIsEmpty(): LiveData<Boolean> = isEmpty
    fun getIsLoadingMore(): LiveData<Boolean> = isLoadingMore
    fun getIsLoading(): LiveData<Boolean> = isLoading
    fun getHasError(): LiveData<Boolean> = hasError
    fun getTotalCount(): LiveData<Int> = totalCount
}
