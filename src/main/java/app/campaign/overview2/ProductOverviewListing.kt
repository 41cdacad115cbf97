/*
 * Groups the observable streams one product overview screen needs: the paged items, the top and
 * last loaded campaigns, the header anchors, and the initial loading, paging, error and empty
 * flags.
 */
package app.campaign.overview2

import androidx.paging.PagedList
import androidx.lifecycle.LiveData
import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import com.velvevex.mobile.model.remote.campaign.Campaign

data class ProductOverviewListing(
    val topCampaign: LiveData<Campaign>,
    val lastLoadedCampaign: LiveData<Campaign>,
    val pagedList: LiveData<PagedList<ProductOverviewModel>>,
    val isInitialLoading: LiveData<Boolean>,
    val isPaging: LiveData<Boolean>,
    val isRequestError: LiveData<Boolean>,
    val isEmpty: LiveData<Boolean>,
    val headerAnchors: LiveData<HeaderTeaserModel>
)
