package app.di12

import app.di11.selectRepository
import campaign.overview.CampaignOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// ProfileViewModelFactory
val ProfileViewModelFactory: (Scope, ParametersHolder) -> CampaignOverviewViewModel = { scope, _ ->
    CampaignOverviewViewModel(
        delegate = scope.get(),
        repository = selectRepository(),
        translationFormatter = scope.get(),
        analyticsManager = scope.get(),
        analyticsTracker = scope.get(),
        config = scope.get(),
        eventTracker = scope.get()
    )
}
