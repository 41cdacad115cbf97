/*
 * Returns the repository's selectedStore StateFlow as the visible map section.
 * StoreDetailRefresher reads its current value when it refreshes.
 */
package app.store.usecase

import app.store.MapSection
import kotlinx.coroutines.flow.StateFlow
import product.ProductRepository

class VisibleMapSectionUseCase(
    private val mapStoreStockRepository: ProductRepository,
) {
    fun getVisibleMapSection(): StateFlow<MapSection> {
        return mapStoreStockRepository.selectedStore
    }
}
