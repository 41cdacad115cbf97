/*
 * Hands out the product repository's events flow unchanged, as the stream of store stock states.
 */
package app.store.usecase

import app.product.model2.StoreStockState
import kotlinx.coroutines.flow.Flow
import product.ProductRepository

class MapStoreStockUseCase(
    private val mapStoreStockRepository: ProductRepository,
) {
    fun getMapStoreStock(): Flow<StoreStockState> {
        return mapStoreStockRepository.events
    }
}
