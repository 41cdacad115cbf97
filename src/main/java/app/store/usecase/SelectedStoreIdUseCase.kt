/*
 * Reads the current selection once, not as a stream, and returns the selected store's id or an
 * empty string when none is selected.
 */
package app.store.usecase

import app.product.model2.StoreSelectionState

class SelectedStoreIdUseCase(
    private val getSelectedStore: SelectedStoreFlowUseCase,
) {
    fun getSelectedStoreId(): String {
        return when (val storeState = getSelectedStore.getSelectedStoreFlow().value) {
            is StoreSelectionState.Selected -> storeState.selectedStore.id
            StoreSelectionState.Unselected -> ""
        }
    }
}
