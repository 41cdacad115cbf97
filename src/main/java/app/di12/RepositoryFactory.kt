package app.di12

import app.config.ConfigManager
import app.repository.bundle.RepositoryBundle
import shoppinglist2.ShoppingListViewModel
import ui.lastseen.LastSeenProductsRepository

/**
 * Only bundles three scope entries. No network setup happens here, and BackendConfig is never
 * read.
 */
internal object RepositoryFactory : Function2<Li.a_2, Ii.a_2, RepositoryBundle> {
    override fun invoke(scope: Li.a_2, parameters: Ii.a_2): RepositoryBundle {
        val configManager = scope.e<ConfigManager>(ConfigManager::class, null, null)
        val shoppingListViewModel = scope.e<ShoppingListViewModel>(ShoppingListViewModel::class, null, null)
        val lastSeenProductsRepository =
            scope.e<LastSeenProductsRepository>(LastSeenProductsRepository::class, null, null)
        // Constructor order is config, shopping list view model, then last-seen repository.
        return RepositoryBundle(configManager, shoppingListViewModel, lastSeenProductsRepository)
    }
}
