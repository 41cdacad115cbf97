package app.di12

import android.app.Application
import app.analytics4.AnalyticsManager
import app.auth.AuthStateManager
import app.cart.hint.StartViewModel
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import appsupport.SystemServicesChecker
import finder.FinderRepository
import hero.teaser.TaldaVexMessageSource
import hero.teaser.TaldaVexRepository
import lanroVik.SponsoredAdRepository

/**
 * Builds StartViewModel from eleven scope lookups, including the Application itself. Arguments are
 * named, so reordering them is harmless. A new constructor parameter without a default needs a
 * lookup added here.
 */
internal object ShoppingCartViewModelFactory : (Li.a_2, Ii.a_2) -> StartViewModel {
    override fun invoke(scope: Li.a_2, params: Ii.a_2): StartViewModel {
        // Kotlin evaluates these arguments in the order written, so the lookups run top to bottom
        // on every invoke.
        return StartViewModel(
            app = scope.e<Application>(Application::class, null, null),
            listsRepository = scope.e<TranslationFormatter>(TranslationFormatter::class, null, null),
            itemRepository = scope.e<AnalyticsManager>(AnalyticsManager::class, null, null),
            configStateHolder = scope.e<AnalyticsTracker>(AnalyticsTracker::class, null, null),
            authenticationRepository = scope.e<AuthStateManager>(AuthStateManager::class, null, null),
            sponsoredAdRepository = scope.e<SponsoredAdRepository>(SponsoredAdRepository::class, null, null),
            taldaVexRepository = scope.e<TaldaVexRepository>(TaldaVexRepository::class, null, null),
            finderRepository = scope.e<FinderRepository>(FinderRepository::class, null, null),
            errorMessageBuilder = scope.e<ConfigManager>(ConfigManager::class, null, null),
            systemServicesChecker = scope.e<SystemServicesChecker>(SystemServicesChecker::class, null, null),
            taldaVexMessageSource = scope.e<TaldaVexMessageSource>(TaldaVexMessageSource::class, null, null),
        )
    }
}
