/*
 * Registers one shared LastSeenProductsRepository in Koin, with both constructor dependencies
 * resolved from the container.
 */
package app.di15

import ui.lastseen.LastSeenProductsRepository
import org.koin.dsl.module

val appModule = module {
    single {
        LastSeenProductsRepository(
            shoppingListRepository = get(),
            lastSeenProductDao = get(),
        )
    }
}
