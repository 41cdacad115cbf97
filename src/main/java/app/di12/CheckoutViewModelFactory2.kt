/*
 * Builds a FeedbackViewModel from five collaborators resolved from the Koin scope: the feedback
 * form, both analytics helpers, the translation formatter and the config manager. Nothing is
 * cached here, so each call makes fresh lookups. The lookups follow each definition's own
 * lifetime.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.feedback.FeedbackForm
import app.feedback2.FeedbackViewModel
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter

internal object CheckoutViewModelFactory2 : (Scope, ParametersHolder) -> FeedbackViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): FeedbackViewModel {
        // The parameter names come from the constructor and differ from the types they receive.
        // For example, feedbackRepository takes the FeedbackForm and firebaseUtils takes the
        // AnalyticsTracker.
        return FeedbackViewModel(
            feedbackRepository = scope.get<FeedbackForm>(FeedbackForm::class, null, null),
            googleAnalyticsUtils = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null),
            translationUtils = scope.get<TranslationFormatter>(TranslationFormatter::class, null, null),
            firebaseUtils = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null),
            configRepository = scope.get<ConfigManager>(ConfigManager::class, null, null)
        )
    }
}
