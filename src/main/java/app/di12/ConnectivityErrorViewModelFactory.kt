package app.di12

import app.config.ConfigManager
import app.animation.NetworkStateMonitor
import app.flyer.FlyerRepository
import app.network.client.BackendHttpClientFactory
import app.translation.TranslationFormatter
import com.velvevex.eci.ui.connectivity.viewmodel.ConnectivityErrorViewModel

/**
 * Creates [ConnectivityErrorViewModel] with its dependencies from the scope.
 */
internal object ConnectivityErrorViewModelFactory : (Li.a_2, Ii.a_2) -> ConnectivityErrorViewModel {
    override fun invoke(scope: Li.a_2, params: Ii.a_2): ConnectivityErrorViewModel {
        // Arguments are named and evaluated top to bottom, so a failing lookup stops construction
        // before later lookups run. The constructor's own parameter order does not matter here.
        return ConnectivityErrorViewModel(
            networkStateMonitor = scope.e<NetworkStateMonitor>(NetworkStateMonitor::class, null, null),
            listsRepository = scope.e<TranslationFormatter>(TranslationFormatter::class, null, null),
            remoteConfig = scope.e<FlyerRepository>(FlyerRepository::class, null, null),
            eciDeferred = scope.e<BackendHttpClientFactory>(BackendHttpClientFactory::class, null, null),
            subscriptionCodeRepository = scope.e<ConfigManager>(ConfigManager::class, null, null),
        )
    }
}
