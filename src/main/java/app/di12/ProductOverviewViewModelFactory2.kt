package app.di12

import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.campaign.overview2.CampaignOverviewViewModel
import app.config.ConfigManager
import app.csrf.webview.OverlayStateHolder
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import cartprovider.selectRepository
import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel
import salesforce.SalesforceRepository
import shoppinglist2.ShoppingListViewModel
import lanroVik.SponsoredAdRepository

/**
 * Builds ProductOverviewViewModel. CampaignOverviewViewModel, another view model, is taken from
 * scope and passed as campaignRepository.
 */
internal object ProductOverviewViewModelFactory2 : (Li.a_2, Ii.a_2) -> ProductOverviewViewModel {
    override fun invoke(scope: Li.a_2, params: Ii.a_2): ProductOverviewViewModel {
        // Arguments are named and evaluated in the order written, so a failing lookup stops
        // construction before the ones below it. cartController is not taken from scope;
        // selectRepository decides it at build time.
        return ProductOverviewViewModel(
            campaignRepository = scope.e<CampaignOverviewViewModel>(CampaignOverviewViewModel::class, null, null),
            config = scope.e<ConfigManager>(ConfigManager::class, null, null),
            shoppingListViewModel = scope.e<ShoppingListViewModel>(ShoppingListViewModel::class, null, null),
            cartController = selectRepository(),
            salesforceRepository = scope.e<SalesforceRepository>(SalesforceRepository::class, null, null),
            listsRepository = scope.e<TranslationFormatter>(TranslationFormatter::class, null, null),
            overlayStateHolder = scope.e<OverlayStateHolder>(OverlayStateHolder::class, null, null),
            itemRepository = scope.e<AnalyticsManager>(AnalyticsManager::class, null, null),
            configStateHolder = scope.e<AnalyticsTracker>(AnalyticsTracker::class, null, null),
            adjustTracker = scope.e<AdjustTracker>(AdjustTracker::class, null, null),
            sponsoredAdRepository = scope.e<SponsoredAdRepository>(SponsoredAdRepository::class, null, null)
        )
    }
}
