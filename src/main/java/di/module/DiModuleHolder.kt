package di.module

import app.analytics4.AnalyticsManager
import app.adjust.AdjustTracker
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.salesforce.Analytics
import consent.PrivacyConsentViewModel
import consent.check.ConsentChecker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import url.mapping.UrlMappingRepository

val diModule: Module = module {
    single { ConsentChecker(get()) }
    viewModel {
        // Dependencies are resolved in this order before being passed to the constructor
        val analyticsManager: AnalyticsManager = get()
        val adjustTracker: AdjustTracker = get()
        val analyticsTracker: AnalyticsTracker = get()
        val urlMappingRepository: UrlMappingRepository = get()
        val marketingCloudConnector: Analytics = get()
        val consentChecker: ConsentChecker = get()
        val configManager: ConfigManager = get()
        // Arguments are passed by position. Their order, not the resolution order above, must
        // match PrivacyConsentViewModel's parameters.
        PrivacyConsentViewModel(
            analyticsManager,
            analyticsTracker,
            adjustTracker,
            marketingCloudConnector,
            configManager,
            urlMappingRepository,
            consentChecker
        )
    }
}
