/*
 * Tracks store choice; only Selected carries the chosen store's info.
 */
package app.product.model2

import app.store.StoreInfo

sealed class StoreSelectionState {
    object Unselected : StoreSelectionState()
    data class Selected(
        val selectedStore: StoreInfo
    ) : StoreSelectionState()
}
