/*
 * Keeps which store is selected in a StateFlow, starting as Unselected. selectStore wraps the
 * StoreInfo in Selected, and resetStore goes back to Unselected.
 */
package product

import app.product.model2.StoreSelectionState
import app.store.StoreInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StoreStateHolder {
    private val mutableStoreState: MutableStateFlow<StoreSelectionState> = MutableStateFlow(StoreSelectionState.Unselected)
    val storeState: StateFlow<StoreSelectionState> = mutableStoreState

    /**
     * Resetting while already Unselected notifies no one, because StateFlow skips equal values.
     */
    suspend fun resetStore() = mutableStoreState.emit(StoreSelectionState.Unselected)

    suspend fun selectStore(selectedStore: StoreInfo) = mutableStoreState.emit(StoreSelectionState.Selected(selectedStore))
}
