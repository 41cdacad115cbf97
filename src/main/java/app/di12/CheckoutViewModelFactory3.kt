package app.di12

import app.di11.selectRepository
import campaign.overview.CampaignOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// ProfileViewModelFactory
val ProfileViewModelFactory: (Scope, ParametersHolder) -> CampaignOverviewViewModel = { scope, _ ->
    CampaignOverviewViewModel(
        campaignOverviewRepository = scope.get(),
        cartRepository = selectRepository(),
        translationUtils = scope.get(),
        googleAnalyticsUtils = scope.get(),
        firebaseUtils = scope.get(),
        configRepository = scope.get(),
        salesforceRepository = scope.get()
    )
}
