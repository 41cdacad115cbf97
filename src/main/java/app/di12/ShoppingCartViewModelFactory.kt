/*
 * Builds a StartViewModel from eleven collaborators resolved from the Koin scope, including the
 * Application itself and both TaldaVex types. Named arguments are evaluated in the order written,
 * so the lookups run top to bottom. The first type without a definition aborts construction.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import android.app.Application
import app.analytics4.AnalyticsManager
import app.auth.AuthStateManager
import app.cart.hint.StartViewModel
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import appsupport.SystemServicesChecker
import repository.FinderRepository
import hero.teaser.TaldaVexMessageSource
import hero.teaser.TaldaVexRepository
import lanroVik.SponsoredAdRepository

internal object ShoppingCartViewModelFactory : (Scope, ParametersHolder) -> StartViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): StartViewModel {
        // The Application is taken through a scope lookup, not through androidContext(), so the
        // Application type itself must be resolvable here. taldaVexRepository and
        // taldaVexMessageSource are separate lookups that resolve the repository and the message
        // source independently.
        return StartViewModel(
            app = scope.get<Application>(Application::class, null, null),
            translationUtils = scope.get<TranslationFormatter>(TranslationFormatter::class, null, null),
            googleAnalyticsUtils = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null),
            firebaseUtils = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null),
            authenticationRepository = scope.get<AuthStateManager>(AuthStateManager::class, null, null),
            sponsoredAdRepository = scope.get<SponsoredAdRepository>(SponsoredAdRepository::class, null, null),
            taldaVexRepository = scope.get<TaldaVexRepository>(TaldaVexRepository::class, null, null),
            finderRepository = scope.get<FinderRepository>(FinderRepository::class, null, null),
            configManager = scope.get<ConfigManager>(ConfigManager::class, null, null),
            systemServicesChecker = scope.get<SystemServicesChecker>(SystemServicesChecker::class, null, null),
            taldaVexMessageSource = scope.get<TaldaVexMessageSource>(TaldaVexMessageSource::class, null, null),
        )
    }
}
