package app.di12

import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.feedback.FeedbackForm
import app.feedback2.FeedbackViewModel
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter

/**
 * Builds a new FeedbackViewModel on each invoke. Every argument comes from scope.e keyed by its
 * class, and arguments are named, so their order here does not matter.
 */
internal object CheckoutViewModelFactory2 : (Li.a_2, Ii.a_2) -> FeedbackViewModel {
    override fun invoke(scope: Li.a_2, params: Ii.a_2): FeedbackViewModel {
        return FeedbackViewModel(
            configurationStateProvider = scope.e<FeedbackForm>(FeedbackForm::class, null, null),
            accessibilityAnnouncer = scope.e<AnalyticsManager>(AnalyticsManager::class, null, null),
            listsRepository = scope.e<TranslationFormatter>(TranslationFormatter::class, null, null),
            itemRepository = scope.e<AnalyticsTracker>(AnalyticsTracker::class, null, null),
            errorMessageBuilder = scope.e<ConfigManager>(ConfigManager::class, null, null)
        )
    }
}
