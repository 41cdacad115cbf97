/*
 * Builds paged search listings and runs the single search request behind them. search wires a
 * SearchResultsDataSourceFactory into a LivePagedListBuilder and exposes the factory's status
 * LiveData through switchMap, so observers follow whichever source the factory currently holds.
 * fetchSearchResults picks one of three blocking Retrofit calls from the SearchQuery. It wraps the
 * outcome, or a caught IOException or AssertionError, in an ApiResponse.
 */
package app.search

import android.util.Base64
import androidx.lifecycle.switchMap
import app.animation.ResourceHelper
import app.cart2.CartController
import app.config.ConfigManager
import app.config.backend.ApiResponseHandler
import app.network.client.ApiResponse
import app.recommendation.ProductRepository
import app.remote.api.SearchApi
import app.translation.TranslationFormatter
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.remote.search.SearchResult
import java.io.IOException
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import shoppinglist2.ShoppingListViewModel
import lanroVik.SponsoredAdRepository

class SearchRepository(
        private val searchApi: SearchApi,
        private val shoppingListRepository: ShoppingListViewModel,
        private val translationUtils: TranslationFormatter,
        private val resourceUtils: ResourceHelper,
        private val configRepository: ConfigManager,
        private val sponsoredAdRepository: SponsoredAdRepository,
        private val productDetailRepository: ProductRepository,
        private val cartRepository: CartController,
        private val isTablet: Boolean
) :
        ApiResponseHandler() {

     fun search(
            searchQuery: SearchQuery,
            energyEfficiencyClick: (sku: String, imageId: Long?, isFavorite: Boolean, eecType: EecType?) -> Unit
    ): SearchResultsListing {
        // A new factory is built on each call, and it receives this repository itself along with
        // the query and click callback.
        val searchResultsDataSourceFactory =
                SearchResultsDataSourceFactory(
                        this,
                        shoppingListRepository,
                        sponsoredAdRepository,
                        translationUtils,
                        resourceUtils,
                        searchQuery,
                        energyEfficiencyClick,
                        configRepository,
                        productDetailRepository,
                        cartRepository,
                        isTablet
                )
        // Without placeholders the list holds only loaded items; the initial load and every later
        // page both ask for 50 results.
        val pagingConfig =
                PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(50)
                        .setPageSize(50)
                        .build()

        val pagedList =
                LivePagedListBuilder(searchResultsDataSourceFactory, pagingConfig)
                        .build()

        // Each status field uses switchMap on the factory's pagedList, so when that LiveData emits
        // a new source, observers stop tracking the old source's loading, error, empty and count
        // values.
        return SearchResultsListing(
                searchResult = searchResultsDataSourceFactory.pagedList.switchMap { it.getSearchResult() },
                pagedList = pagedList,
                isPaging =
                        searchResultsDataSourceFactory.pagedList.switchMap {
                            it.getIsLoadingMore()
                        },
                isInitialLoading = searchResultsDataSourceFactory.pagedList.switchMap { it.getIsLoading() },
                isRequestError = searchResultsDataSourceFactory.pagedList.switchMap { it.getHasError() },
                isEmpty = searchResultsDataSourceFactory.pagedList.switchMap { it.getIsEmpty() },
                maxEntries = searchResultsDataSourceFactory.pagedList.switchMap { it.getTotalCount() },
        )
    }

    /**
     * Blocks on execute(), so it cannot run on the Android main thread.
     */
    fun fetchSearchResults(
            countryCode: String,
            languageCode: String,
            searchQuery: SearchQuery
    ): ApiResponse<SearchResult> {
        return try {
            val response =
                    when {
                        // POSTs to dataPath only when the payload exists and its params are
                        // non-null and non-empty.
                        searchQuery.dataPath.isNotEmpty() && !searchQuery.dataPostPayload?.params.isNullOrEmpty() ->
                                searchApi.postSearchResults(searchQuery.dataPath, searchQuery.dataPostPayload).execute()

                        // A GET by path needs params that are non-null and empty; a non-empty
                        // dataPath with a null payload or null params skips both path branches and
                        // falls through to the encoded text search.
                        searchQuery.dataPath.isNotEmpty() && searchQuery.dataPostPayload?.params?.isEmpty() == true ->
                                searchApi.getSearchResultsByPath(searchQuery.dataPath).execute()

                        else -> {
                            // URL_SAFE uses '-' and '_' in place of '+' and '/', NO_PADDING drops
                            // '=', and the replace strips the line breaks that are added without
                            // NO_WRAP; e.g. "ab" encodes to YWI= and is sent as YWI.
                            val encodedQuery = Base64.encodeToString(
                                searchQuery.query.toByteArray(),
                                Base64.NO_PADDING or Base64.URL_SAFE
                            ).replace("[\n\r]".toRegex(), "").trim { it <= ' ' }
                            searchApi.searchProducts(countryCode, languageCode, encodedQuery).execute()
                        }
                    }

            // The HTTP code is kept next to the body, which Retrofit leaves null for unsuccessful
            // responses.
            ApiResponse(response.body(), response.code())
        } catch (e: IOException) {
            // Both caught types become the base class's logged error response; any other exception
            // reaches the caller.
            getAndLogErrorResponse(exception = e)
        } catch (e: AssertionError) {
            getAndLogErrorResponse(exception = e)
        }

    }
}
