/*
 * Returns the state holder's selection StateFlow directly, so callers can read its current value
 * or collect its changes.
 */
package app.store.usecase

import app.product.model2.StoreSelectionState
import kotlinx.coroutines.flow.StateFlow
import product.StoreStateHolder

class SelectedStoreFlowUseCase(
    private val selectedStoreRepository: StoreStateHolder,
) {
    fun getSelectedStoreFlow(): StateFlow<StoreSelectionState> {
        return selectedStoreRepository.storeState
    }
}
