package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.config.ConfigManager
import app.animation.NetworkStateMonitor
import app.flyer.FlyerRepository
import app.network.client.BackendHttpClientFactory
import app.translation.TranslationFormatter
import com.velvevex.eci.ui.connectivity.viewmodel.ConnectivityErrorViewModel

/**
 * Creates [ConnectivityErrorViewModel] with its dependencies from the scope.
 */
internal object ConnectivityErrorViewModelFactory : (Scope, ParametersHolder) -> ConnectivityErrorViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ConnectivityErrorViewModel {
        // Arguments are evaluated top to bottom, so a failing lookup stops construction before
        // later lookups run. They stand in the constructor's own parameter order.
        return ConnectivityErrorViewModel(
            translationUtils = scope.get<TranslationFormatter>(TranslationFormatter::class, null, null),
            flyerRepository = scope.get<FlyerRepository>(FlyerRepository::class, null, null),
            scope.get<NetworkStateMonitor>(NetworkStateMonitor::class, null, null),
            okHttpBuilder = scope.get<BackendHttpClientFactory>(BackendHttpClientFactory::class, null, null),
            configRepository = scope.get<ConfigManager>(ConfigManager::class, null, null),
        )
    }
}
