package app.store.usecase

import app.usecase.UserStoreNameUseCase
import product.ProductRepository

class StoreStockRefresher(
    private val mapStoreStockRepository: ProductRepository,
    private val getUsersStoreId: UserStoreNameUseCase,
    private val getSelectedStoreId: SelectedStoreIdUseCase,
) {
    suspend fun refreshStoreStock() {
        // The user's store id is fetched before the selected store id
        val usersStoreId = getUsersStoreId.getUserStoreName()
        // Argument order is selected id first, user id second, as in the other updateSelectedStore
        // calls.
        mapStoreStockRepository.updateSelectedStore(getSelectedStoreId.getSelectedStoreId(), usersStoreId)
    }
}
