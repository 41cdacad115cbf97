package viewmodel

import androidx.lifecycle.ViewModel
import app.product.model2.FenteRoModel
import app.product.model2.StoreSelectionState
import app.store.selection.StoreSelectionUseCase
import app.store.usecase.SelectedStoreFlowUseCase
import app.translation.TranslationFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The store selected on the stock map, for its detail: the selection itself and the stock of the
 * selected product in that store; texts through the translations.
 */
class StoreDetailViewModel(
    private val getSelectedStore: SelectedStoreFlowUseCase,
    private val storeSelection: StoreSelectionUseCase,
    val strings: TranslationFormatter,
) : ViewModel() {

    val stateFlow: Flow<StoreSelectionState> get() = getSelectedStore.getSelectedStoreFlow()

    fun loadStores(): Flow<FenteRoModel> = flow { emitAll(storeSelection.observeSelection()) }
}
