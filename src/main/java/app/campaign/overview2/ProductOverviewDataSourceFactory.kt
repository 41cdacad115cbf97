/*
 * Builds paging data sources for the product overview list, handing each one the repositories,
 * helpers, campaign models and energy-efficiency click callback this factory holds. Each create
 * call makes a new ProductOverviewDataSource and publishes it through sourceLiveData, so code
 * outside the Paging library can reach the source currently in use. The Paging library calls
 * create again after a source is invalidated, so one factory may produce many sources over its
 * life.
 */
package app.campaign.overview2

import androidx.paging.DataSource
import androidx.lifecycle.MutableLiveData
import app.campaign.overview2.CampaignOverviewViewModel as ProductOverviewRepository
import app.animation.ResourceHelper
import app.campaign.overview.CampaignOverviewViewModel
import app.cart2.CartController
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.recommendation.ProductRepository
import app.translation.TranslationFormatter
import com.velvevex.eci.service.remote.model.product.ProductOverviewRequestJobSet
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import com.velvevex.mobile.model.local.product.EecType
import shoppinglist2.ShoppingListViewModel
import lanroVik.SponsoredAdRepository

class ProductOverviewDataSourceFactory(
    private val productOverviewRepository: ProductOverviewRepository,
    private val campaignOverviewRepository: CampaignOverviewViewModel,
    private val shoppingListRepository: ShoppingListViewModel,
    private val configRepository: ConfigManager,
    private val translationUtils: TranslationFormatter,
    private val resourceUtils: ResourceHelper,
    private val firebaseUtils: AnalyticsTracker,
    private val campaignOverviewModels: List<CampaignOverviewModel>,
    private val energyEfficiencyClick: (String, Long, Boolean, EecType?) -> Unit,
    private val sponsoredAdRepository: SponsoredAdRepository,
    private val productDetailRepository: ProductRepository,
    private val cartRepository: CartController
) : DataSource.Factory<ProductOverviewRequestJobSet, ProductOverviewModel>() {

    /**
     * Holds the most recently created source. It is empty until the first create call and is
     * replaced each time create runs.
     */
    val sourceLiveData = MutableLiveData<ProductOverviewDataSource>()

    override fun create(): DataSource<ProductOverviewRequestJobSet, ProductOverviewModel> {
        // Arguments are passed by position, so their order must match the
        // ProductOverviewDataSource constructor. campaignOverviewModels goes last here, although
        // it is the eighth parameter of this factory.
        val source = ProductOverviewDataSource(
            productOverviewRepository,
            campaignOverviewRepository,
            shoppingListRepository,
            configRepository,
            translationUtils,
            resourceUtils,
            firebaseUtils,
            energyEfficiencyClick,
            sponsoredAdRepository,
            productDetailRepository,
            cartRepository,
            campaignOverviewModels
        )
        // postValue is used instead of setValue because create may run off the main thread.
        // Observers receive the value later on the main thread, and if two sources are posted
        // before dispatch, only the last one is delivered.
        sourceLiveData.postValue(source)
        return source
    }
}
