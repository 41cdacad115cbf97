/*
 * Fetches a campaign from one of several remote endpoints and builds a paged product listing for a
 * campaign overview screen. loadCampaign picks one endpoint from which request fields are filled
 * in, runs it and wraps the body and status code in an ApiResponse or falls back to a logged error
 * response. createCampaignOverview gives the collaborators to ProductOverviewDataSourceFactory,
 * pages its output in fixed pages of 50, and exposes the current data source's LiveData streams
 * through small selector objects. The search-history members read straight through to
 * SearchQueryDao.
 */
package app.campaign.overview2

import app.abtest.Preference
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.remote.api.CampaignLookupApi
import app.remote.api.SearchApi
import app.dao.SearchQueryDao
import app.model.SearchDataPostPayload
import app.firebase.AnalyticsTracker
import app.animation.ResourceHelper
import app.cart2.CartController
import app.campaign.overview.CampaignOverviewViewModel as CampaignOverviewRepository
import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.network.client.ApiResponse
import app.recommendation.ProductRepository
import app.translation.TranslationFormatter
import shoppinglist2.ShoppingListViewModel
import lanroVik.SponsoredAdRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.remote.InternalUrlContainer
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.product.ProductOverviewRequest
import com.velvevex.mobile.model.remote.search.DataPostPayload
import java.io.IOException
import kotlinx.coroutines.runBlocking

class CampaignOverviewViewModel(
        private val productOverviewApi: CampaignLookupApi,
        private val searchApi: SearchApi,
        private val shoppingListRepository: ShoppingListViewModel,
        private val campaignOverviewRepository: CampaignOverviewRepository,
        private val configRepository: ConfigManager,
        private val searchQueryDao: SearchQueryDao,
        private val translationUtils: TranslationFormatter,
        private val resourceUtils: ResourceHelper,
        private val firebaseUtils: AnalyticsTracker,
        private val sponsoredAdRepository: SponsoredAdRepository,
        private val productDetailRepository: ProductRepository,
        private val cartRepository: CartController
) : ApiResponseHandler() {
    /**
     * Branches are checked in order and only the first match runs. With params present,
     * useFilterApi true goes to searchApi and false goes to postCampaignData. With no params, an
     * empty dataPath plus campaignId "X" calls getCampaignFiltered, even if appLinkUrl is also
     * set. Every other case calls getCampaignByDataPath.
     */
    fun loadCampaign(productOverviewRequest: ProductOverviewRequest, useFilterApi: Boolean): ApiResponse<Campaign> {
        try {
            val campaign = if (useFilterApi && productOverviewRequest.dataPostPayload.params.isNotEmpty()) {
                searchApi.postSearchCampaign(productOverviewRequest.dataPath, productOverviewRequest.dataPostPayload)
            } else {
                // Reached only when useFilterApi is false or the params are empty. Since this
                // repeats the params test, it matches only when useFilterApi is false and params
                // exist.
                if (hasFilterParams(productOverviewRequest.dataPostPayload)) {
                    productOverviewApi.postCampaignData(productOverviewRequest.dataPath, productOverviewRequest.dataPostPayload)
                } else {
                    if (productOverviewRequest.dataPath.isEmpty() && productOverviewRequest.campaignId.isNotEmpty()) {
                        // Country and language codes are read from the config before the request is built
                        val (countryCode, languageCode) = runBlocking {
                            Pair(
                                    configRepository.getConfig(Preference.CountryCode()),
                                    configRepository.getConfig(Preference.LanguageCode())
                            )
                        }
                        productOverviewApi.getCampaignFiltered(
                                countryCode = countryCode,
                                languageCode = languageCode,
                                campaignId = productOverviewRequest.campaignId,
                                itemFilter = productOverviewRequest.itemFilter
                        )
                    } else {
                        // Reached only when dataPath is non-empty or campaignId is empty. The app
                        // link is used only when no campaign id was supplied.
                        if (productOverviewRequest.dataPath.isEmpty() && productOverviewRequest.appLinkUrl.isNotEmpty()) {
                            val (countryCode, languageCode) = runBlocking {
                                Pair(
                                        configRepository.getConfig(Preference.CountryCode()),
                                        configRepository.getConfig(Preference.LanguageCode())
                                )
                            }
                            productOverviewApi.resolveInternalUrl(
                                    countryCode = countryCode,
                                    languageCode = languageCode,
                                    internalUrlContainer = InternalUrlContainer(internalUrl = productOverviewRequest.appLinkUrl)
                            )
                        } else {
                            // Fallback for every remaining combination, including a request whose
                            // dataPath, campaignId and appLinkUrl are all empty; the empty
                            // dataPath is passed through as is.
                            productOverviewApi.getCampaignByDataPath(productOverviewRequest.dataPath)
                        }
                    }
                }
            }.execute()
            // A null body returns the no-argument error response and drops the status code. A
            // non-null body is paired with the HTTP code.
            return campaign.body()?.run { ApiResponse(this, campaign.code()) } ?: getAndLogErrorResponse()
        } catch (exception: IOException) {
            // Only IOException is turned into an error response; any other exception thrown by the
            // branch selection or the call propagates to the caller.
            return getAndLogErrorResponse(exception = exception)
        }
    }

    private fun hasFilterParams(dataPostPayload: DataPostPayload): Boolean {
        return dataPostPayload.params.isNotEmpty()
    }

    fun getSearchHistory(): LiveData<SearchDataPostPayload> {
        // The DAO's LiveData is cast to LiveData<SearchDataPostPayload>. The element type is not
        // checked at runtime, so a mismatch would only fail where values are read.
        return searchQueryDao.getSearchQueryLive() as LiveData<SearchDataPostPayload>
    }

    fun createCampaignOverview(
            campaignOverviewModels: List<CampaignOverviewModel>,
            energyEfficiencyClick: (itemProductCode: String, itemPrice: Long, isAvailable: Boolean, eec: EecType?) -> Unit
    ): ProductOverviewListing {
        // The factory receives this view model together with the collaborators, the campaign
        // models and the energy-efficiency click callback, and produces the
        // ProductOverviewDataSource instances the selectors below read from.
        val campaignOverviewSourceFactory = ProductOverviewDataSourceFactory(
                this,
                campaignOverviewRepository,
                shoppingListRepository,
                configRepository,
                translationUtils,
                resourceUtils,
                firebaseUtils,
                campaignOverviewModels,
                energyEfficiencyClick,
                sponsoredAdRepository,
                productDetailRepository,
                cartRepository
        )

        // With placeholders off, the list holds only loaded items. The first load asks for 50 and
        // each later page adds 50, so after two loads the list holds at most 100 items.
        val pagedCampaignOverviewConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50)
                .setInitialLoadSizeHint(50)
                .build()

        val campaignsOverviewProductLiveData = LivePagedListBuilder(campaignOverviewSourceFactory, pagedCampaignOverviewConfig).build()

        // Each field uses switchMap on sourceLiveData. When the factory publishes a new data
        // source, every stream drops the old source's LiveData and follows the new one. The
        // mapping is isPaging from getLoadingMoreLiveData, isRequestError from getErrorLiveData,
        // and lastLoadedCampaign from getSelectedCampaignLiveData.
        return ProductOverviewListing(
                topCampaign = campaignOverviewSourceFactory.sourceLiveData.switchMap(CampaignSelector),
                lastLoadedCampaign = campaignOverviewSourceFactory.sourceLiveData.switchMap(PromoCampaignSelector),
                pagedList = campaignsOverviewProductLiveData,
                isInitialLoading = campaignOverviewSourceFactory.sourceLiveData.switchMap(IsLoadingSelector),
                isPaging = campaignOverviewSourceFactory.sourceLiveData.switchMap(HasErrorSelector),
                isRequestError = campaignOverviewSourceFactory.sourceLiveData.switchMap(HasResultsSelector),
                isEmpty = campaignOverviewSourceFactory.sourceLiveData.switchMap(IsEmptySelector),
                headerAnchors = campaignOverviewSourceFactory.sourceLiveData.switchMap(HeaderTeaserSelector)
        )
    }

    /**
     * Stateless singleton used as the switchMap function for topCampaign, so no new lambda is made
     * per listing.
     */
    private object CampaignSelector : (ProductOverviewDataSource) -> LiveData<Campaign> {
        override fun invoke(productOverviewDataSource: ProductOverviewDataSource): LiveData<Campaign> {
            return productOverviewDataSource.getCampaignLiveData()
        }
    }

    /**
     * Feeds lastLoadedCampaign with the data source's selected-campaign LiveData.
     */
    private object PromoCampaignSelector : (ProductOverviewDataSource) -> LiveData<Campaign> {
        override fun invoke(productOverviewDataSource: ProductOverviewDataSource): LiveData<Campaign> {
            return productOverviewDataSource.getSelectedCampaignLiveData()
        }
    }

    /**
     * Feeds isInitialLoading with the data source's loading state.
     */
    private object IsLoadingSelector : (ProductOverviewDataSource) -> LiveData<Boolean> {
        override fun invoke(productOverviewDataSource: ProductOverviewDataSource): LiveData<Boolean> {
            return productOverviewDataSource.getLoadingLiveData()
        }
    }

    /**
     * Despite its name, returns the loading-more LiveData, which the listing exposes as isPaging.
     */
    private object HasErrorSelector : (ProductOverviewDataSource) -> LiveData<Boolean> {
        override fun invoke(productOverviewDataSource: ProductOverviewDataSource): LiveData<Boolean> {
            return productOverviewDataSource.getLoadingMoreLiveData()
        }
    }

    /**
     * Despite its name, returns the error LiveData, which the listing exposes as isRequestError.
     */
    private object HasResultsSelector : (ProductOverviewDataSource) -> LiveData<Boolean> {
        override fun invoke(productOverviewDataSource: ProductOverviewDataSource): LiveData<Boolean> {
            return productOverviewDataSource.getErrorLiveData()
        }
    }

    /**
     * Feeds isEmpty with the data source's empty-state LiveData.
     */
    private object IsEmptySelector : (ProductOverviewDataSource) -> LiveData<Boolean> {
        override fun invoke(productOverviewDataSource: ProductOverviewDataSource): LiveData<Boolean> {
            return productOverviewDataSource.getEmptyStateLiveData()
        }
    }

    /**
     * Feeds headerAnchors with the header teaser model of the current data source.
     */
    private object HeaderTeaserSelector : (ProductOverviewDataSource) -> LiveData<HeaderTeaserModel> {
        override fun invoke(productOverviewDataSource: ProductOverviewDataSource): LiveData<HeaderTeaserModel> {
            return productOverviewDataSource.getHeaderTeaserLiveData()
        }
    }

    /**
     * Not cached. Every read queries the DAO again on the calling thread.
     */
    val searchHistoryCount: Int
        get() = searchQueryDao.getSearchQueryCount()
}
