/*
 * Groups a config manager, a shopping list view model and a last-seen products repository into one
 * value.
 */
package app.repository.bundle

import app.config.ConfigManager
import shoppinglist2.ShoppingListViewModel
import ui.lastseen.LastSeenProductsRepository

data class RepositoryBundle(
    val configRepository: ConfigManager,
    val shoppingListRepository: ShoppingListViewModel,
    val lastSeenRepository: LastSeenProductsRepository
)
