/*
 * Commits or clears the store selection by reading the current selection state once, tracking the
 * store id or null, then passing that store or null to the selector.
 */
package app.store.usecase

import app.analytics.fentero.StoreSelectedAnalytics
import app.product.model2.StoreSelectionState
import app.store2.StoreSelector

class SelectedStoreUpdater(
    private val getSelectedStore: SelectedStoreFlowUseCase,
    private val userStoreRepository: StoreSelector,
    private val trackStoreSelected: StoreSelectedAnalytics
) {
    suspend fun updateSelection(select: Boolean) {
        val selectedStore = getSelectedStore.getSelectedStoreFlow().value
        // Any false flag or non-Selected state takes the clearing path.
        if (select && selectedStore is StoreSelectionState.Selected) {
            trackStoreSelected.track(selectedStore.selectedStore.id)
            userStoreRepository.selectStore(selectedStore.selectedStore.store)
        } else {
            trackStoreSelected.track(null)
            userStoreRepository.selectStore(null)
        }
    }
}
