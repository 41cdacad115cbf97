/*
 * Builds SearchResultDataSource instances for the paging library and hands each one the same
 * repositories, click callback, initial query and isTablet flag. Every newly created source is
 * also published through pagedList, so observers can reach the current source.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import app.animation.ResourceHelper
import app.cart2.CartController
import app.config.ConfigManager
import app.recommendation.ProductRepository
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel
import com.velvevex.mobile.model.local.product.EecType
import androidx.paging.DataSource
import shoppinglist2.ShoppingListViewModel
import lanroVik.SponsoredAdRepository

class SearchResultsDataSourceFactory constructor(
        private val searchResultsRepository: SearchRepository,
        private val shoppingListRepository: ShoppingListViewModel,
        private val sponsoredAdRepository: SponsoredAdRepository,
        private val translationUtils: TranslationFormatter,
        private val resourceUtils: ResourceHelper,
        private val initialSearchQuery: SearchQuery,
        private val energyEfficiencyClick: (String, Long?, Boolean, EecType?) -> Unit,
        private val configRepository: ConfigManager,
        private val productDetailRepository: ProductRepository,
        private val cartRepository: CartController,
        private val isTablet: Boolean
) : DataSource.Factory<SearchQuery, SearchResultModel>() {
    /**
     * Holds the most recently created source. postValue delivers it on the main thread later, so a
     * read made right after create() may still see the previous source.
     */
    val pagedList = MutableLiveData<SearchResultDataSource>()

    /**
     * The paging library calls this whenever it needs a fresh source, for example after the old
     * one is invalidated. Each call builds a new instance from the constructor arguments, so the
     * initial query is reused every time.
     */
    override fun create(): DataSource<SearchQuery, SearchResultModel> {
        val dataSource = SearchResultDataSource(
                searchResultsRepository,
                sponsoredAdRepository,
                shoppingListRepository,
                translationUtils,
                resourceUtils,
                initialSearchQuery,
                energyEfficiencyClick,
                configRepository,
                productDetailRepository,
                cartRepository,
                isTablet
        )
        pagedList.postValue(dataSource)
        return dataSource
    }
}
