package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.campaign.overview2.CampaignOverviewViewModel
import app.config.ConfigManager
import app.csrf.webview.OverlayStateHolder
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import app.di11.selectRepository
import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel
import app.salesforce.SalesforceRepository
import shoppinglist2.ShoppingListViewModel
import lanroVik.SponsoredAdRepository

/**
 * Builds ProductOverviewViewModel. CampaignOverviewViewModel, another view model, is taken from
 * scope and passed as campaignRepository.
 */
internal object ProductOverviewViewModelFactory2 : (Scope, ParametersHolder) -> ProductOverviewViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductOverviewViewModel {
        // Arguments are named and evaluated in the order written, so a failing lookup stops
        // construction before the ones below it. cartController is not taken from scope;
        // selectRepository decides it at build time.
        return ProductOverviewViewModel(
            campaignRepository = scope.get<CampaignOverviewViewModel>(CampaignOverviewViewModel::class, null, null),
            config = scope.get<ConfigManager>(ConfigManager::class, null, null),
            shoppingListViewModel = scope.get<ShoppingListViewModel>(ShoppingListViewModel::class, null, null),
            cartController = selectRepository(),
            salesforceRepository = scope.get<SalesforceRepository>(SalesforceRepository::class, null, null),
            translationUtils = scope.get<TranslationFormatter>(TranslationFormatter::class, null, null),
            overlayStateHolder = scope.get<OverlayStateHolder>(OverlayStateHolder::class, null, null),
            googleAnalyticsUtils = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null),
            firebaseUtils = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null),
            adjustTracker = scope.get<AdjustTracker>(AdjustTracker::class, null, null),
            sponsoredAdRepository = scope.get<SponsoredAdRepository>(SponsoredAdRepository::class, null, null)
        )
    }
}
