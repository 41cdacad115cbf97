/*
 * Changes the selected store in the state holder and tells the product repository which store is
 * selected, along with the user's own store name. A null store clears the holder and passes an
 * empty id. For any other store, a detail view is tracked when it differs from the currently
 * selected one or when nothing was selected, and then the store is saved.
 */
package app.store.usecase

import app.analytics.fentero.StoreDetailViewAnalytics
import app.product.model2.StoreSelectionState
import app.store.StoreInfo
import app.usecase.UserStoreNameUseCase
import product.ProductRepository
import product.StoreStateHolder

class SelectStoreUseCase(
    private val selectedStoreRepository: StoreStateHolder,
    private val mapStoreStockRepository: ProductRepository,
    private val getUsersStoreId: UserStoreNameUseCase,
    private val trackStoreDetailView: StoreDetailViewAnalytics,
) {
    suspend fun selectStore(store: StoreInfo?) {
        if (store == null) {
            selectedStoreRepository.resetStore()
            val userStoreId = getUsersStoreId.getUserStoreName()
            // The empty id goes with the reset above and is the same value SelectedStoreIdUseCase
            // returns when nothing is selected.
            mapStoreStockRepository.updateSelectedStore("", userStoreId)
            return
        }

        // Only track a detail view when a different store is opened
        when (val selectedStore = selectedStoreRepository.storeState.value) {
            is StoreSelectionState.Selected -> {
                val currentSelectedStore = selectedStore.selectedStore
                if (currentSelectedStore.id != store.id) {
                    trackStoreDetailView.track()
                }
            }

            is StoreSelectionState.Unselected -> {
                trackStoreDetailView.track()
            }
        }

        // Picking the already selected store again skips tracking but still writes the holder and
        // the repository.
        selectedStoreRepository.selectStore(store)
        val userStoreNameAddress = getUsersStoreId.getUserStoreName()
        mapStoreStockRepository.updateSelectedStore(store.id, userStoreNameAddress)

    }

}
