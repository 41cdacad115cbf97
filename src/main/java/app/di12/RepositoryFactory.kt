/*
 * Gathers the ConfigManager, the ShoppingListViewModel and the LastSeenProductsRepository from the
 * Koin scope and wraps them in a RepositoryBundle. Nothing is built here, so each of the three
 * needs its own binding.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.config.ConfigManager
import app.repository.bundle.RepositoryBundle
import shoppinglist2.ShoppingListViewModel
import ui.lastseen.LastSeenProductsRepository

internal object RepositoryFactory : Function2<Scope, ParametersHolder, RepositoryBundle> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepositoryBundle {
        val configManager = scope.get<ConfigManager>(ConfigManager::class, null, null)
        // A view model is resolved here as a plain dependency.
        val shoppingListViewModel = scope.get<ShoppingListViewModel>(ShoppingListViewModel::class, null, null)
        val lastSeenProductsRepository =
            scope.get<LastSeenProductsRepository>(LastSeenProductsRepository::class, null, null)
        return RepositoryBundle(configManager, shoppingListViewModel, lastSeenProductsRepository)
    }
}
