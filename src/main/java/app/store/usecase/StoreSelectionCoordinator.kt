/*
 * Seeds the selected store from the user's own store: the user store is fetched by country name
 * and position id, and on success it becomes the selected store with both repository arguments set
 * to its id; otherwise the holder is reset and only the user store id is passed.
 */
package app.store.usecase

import app.analytics.fentero.StoreDetailViewAnalytics
import app.product.model2.StoreSelectionState
import app.store.StoreResult
import app.store.UserStoreState
import app.store2.StoreFinder
import app.usecase.UsersStoreUseCase
import country.selection.CountryNameProvider
import product.ProductRepository
import product.StoreStateHolder

class StoreSelectionCoordinator(
    private val getSelectedStoreRepository: StoreStateHolder,
    private val mapStoreStockRepository: ProductRepository,
    private val getUsersStoreUseCase: UsersStoreUseCase,
    private val trackStoreDetailView: StoreDetailViewAnalytics,
    private val storeSearchRepository: StoreFinder,
    private val getCountryCode: CountryNameProvider,
) {

    /**
     * Fallback path: clears the holder's selection and passes an empty first id with the given
     * user store id.
     */
    private suspend fun applyUserStore(userStoreId: String) {
        getSelectedStoreRepository.resetStore()
        mapStoreStockRepository.updateSelectedStore("", userStoreId)
    }

    /**
     * User store is the user's own store.
     * Selected store is the store the user selected.
     * They can be different.
     *
     * We use the user Store to initialize the selected store.
     */

    suspend fun syncSelectedStore() {
        // Save the user's store to selectedStoreRepository
        when (val usersStoreStatus = getUsersStoreUseCase.getUsersStore()) {
            is UserStoreState.Store2 -> {
                val userStoreId = usersStoreStatus.userStore.storeId
                val store: StoreResult = storeSearchRepository.fetchStore(
                    getCountryCode.getCountryName(),
                    usersStoreStatus.userStore.positionId,
                )
                when (store) {
                    is StoreResult.Success -> {
                        // Read before selectStore overwrites it, so the detail view is tracked
                        // only when nothing or a different store was selected.
                        when (val selectedStore = getSelectedStoreRepository.storeState.value) {
                            is StoreSelectionState.Selected ->
                                if (selectedStore.selectedStore.id != userStoreId)
                                    trackStoreDetailView.track()
                            is StoreSelectionState.Unselected -> trackStoreDetailView.track()
                        }
                        getSelectedStoreRepository.selectStore(store.store)
                        // Both arguments are the user store id, unlike the fallback, which passes
                        // an empty first id.
                        mapStoreStockRepository.updateSelectedStore(
                            userStoreId,
                            userStoreId
                        )
                    }
                    else -> applyUserStore(userStoreId)
                }
            }
            else -> {
                // No user store: reset with empty ids on both sides.
                applyUserStore("")
            }
        }
    }
}
