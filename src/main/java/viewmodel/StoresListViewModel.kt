package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.product.model2.StoreStockMarker
import app.product.model2.StoreStockState
import app.store.usecase.MapStoreStockUseCase
import app.store.usecase.SelectStoreUseCase
import com.velvevex.mobile.store.availability.presentation.fragments.map.list.MarketingMessageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The stores of the stock map as a list: the same stock markers the map shows, and a tap selects
 * the store as the map's marker tap does.
 */
class StoresListViewModel(
    private val observeStoreStockMarkers: MapStoreStockUseCase,
    private val selectStoreMarker: SelectStoreUseCase,
) : ViewModel() {

    fun getStoreListState(): Flow<MarketingMessageModel> =
        observeStoreStockMarkers.getMapStoreStock().map { state ->
            when (state) {
                StoreStockState.Loading -> MarketingMessageModel.Loading
                is StoreStockState.Error -> MarketingMessageModel.Error
                is StoreStockState.Success -> MarketingMessageModel.Data(state.storeStockMarkers.filter { it.isVisible })
            }
        }

    fun onStoreClick(store: StoreStockMarker) {
        viewModelScope.launch { selectStoreMarker.selectStore(store.store) }
    }
}
