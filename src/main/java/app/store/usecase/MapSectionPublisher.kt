package app.store.usecase

import app.store.MapSection
import product.ProductRepository

class MapSectionPublisher(
    private val mapStoreStockRepository: ProductRepository,
) {
    suspend fun publish(mapSection: MapSection) {
        // Forwards the section to the repository's visible map section; emit may suspend.
        mapStoreStockRepository.selectedStore.emit(mapSection)
    }
}
