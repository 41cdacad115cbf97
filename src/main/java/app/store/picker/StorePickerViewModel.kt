/*
 * Data-binding model for the store picker. The four bindable properties notify the binding layer
 * through their generated BR ids whenever they are reassigned. The store list, loading flag, map
 * events and search query are coroutine flows that callers write and collect directly.
 */
package app.store.picker

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.product.model2.StoreSelectionState
import app.product.model2.StoreStockMarker
import app.store.MapLocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class StorePickerViewModel(
    showStoreLocationButton: Boolean,
    bottomSheetTitle: BottomSheetTitle,
    userStoreSwitch: SwitchViewState,
    onlyAvailableStoresSwitch: SwitchViewState,
    val selectedStore: Flow<StoreSelectionState>,
) :
    BaseObservable() {
    /**
     * Only assigning a new value notifies bindings, so updates to these immutable states must
     * replace the whole object.
     */
    @get:Bindable
    var showStoreLocationButton = showStoreLocationButton
        set(value) {
            field = value
            notifyPropertyChanged(BR.showStoreLocationButton)
        }

    @get:Bindable
    var bottomSheetTitle = bottomSheetTitle
        set(value) {
            field = value
            notifyPropertyChanged(BR.bottomSheetTitle)
        }

    @get:Bindable
    var userStoreSwitch = userStoreSwitch
        set(value) {
            field = value
            notifyPropertyChanged(BR.userStoreSwitch)
        }

    @get:Bindable
    var onlyAvailableStoresSwitch = onlyAvailableStoresSwitch
        set(value) {
            field = value
            notifyPropertyChanged(BR.onlyAvailableStoresSwitch)
        }

    var stores: MutableStateFlow<List<StoreStockMarker>> = MutableStateFlow(emptyList())
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * With no replay or buffer, emit suspends until every collector receives the value, and an
     * event emitted while nobody collects is dropped.
     */
    val events: MutableSharedFlow<MapLocationState> = MutableSharedFlow()
    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")
}
