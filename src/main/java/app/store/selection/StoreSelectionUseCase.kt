/*
 * Turns the user's selected store into a stream of FenteRoModel stock entries for the selected
 * product. observeSelection collects the selected-store flow. Each Selected state is converted to
 * a UserStore and used to query product availability. Each successful availability result is
 * mapped by VariantStockMapper, given the current variant details and then emitted. Store states
 * other than Selected and availability results other than Success emit nothing.
 */
package app.store.selection

import app.product.model2.FenteRoModel
import app.product.model2.StoreSelectionState
import app.product.model2.StoreStockResult
import app.product.model2.VariantState
import app.store.UserStore
import app.store.stock.VariantStockMapper
import app.store.usecase.SelectedStoreFlowUseCase
import app.usecase.ProductAvailabilityUseCase
import app.usecase.SelectedProductUseCase
import com.velvevex.mobile.store.data.remote.map.model.GeoLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class StoreSelectionUseCase(
    private val getSelectedStore: SelectedStoreFlowUseCase,
    private val getSelectedProduct: SelectedProductUseCase,
    private val getFenteRo: ProductAvailabilityUseCase,
    private val mapper: VariantStockMapper
) {
    /**
     * Copies the selected store's id, both address lines, its coordinates and the inner store's
     * position id into the UserStore shape that the availability query takes.
     */
    private fun toStoreModel(store: StoreSelectionState.Selected): UserStore =
        with(store.selectedStore) {
            UserStore(id, streetAndHouseNumber, zipCodeCityAndDistrict, GeoLocation(latitude, longitude), this.store.positionId)
        }

    /**
     * The nested collectors emit from inside this flow builder, so results reach the caller in the
     * builder's coroutine. Each store state's availability flow is collected to completion before
     * the next store state is handled.
     */
    suspend fun observeSelection(): Flow<FenteRoModel> = flow {
        getSelectedStore.getSelectedStoreFlow().collect(StoreSelectionCollector(this))
    }

    private inner class StoreSelectionCollector(
        private val collector: FlowCollector<FenteRoModel>
    ) : FlowCollector<StoreSelectionState> {
        override suspend fun emit(value: StoreSelectionState) {
            if (value is StoreSelectionState.Selected) {
                getFenteRo.getSelectedProductAvailability(toStoreModel(value))
                    .collect(AvailabilityCollector(collector))
            }
        }

        private inner class AvailabilityCollector(
            private val collector: FlowCollector<FenteRoModel>
        ) : FlowCollector<StoreStockResult> {
            override suspend fun emit(value: StoreStockResult) {
                if (value is StoreStockResult.Success) {
                    // The variant is read from the selected product's current value each time a
                    // result arrives and is not observed. A variant change on its own therefore
                    // emits nothing until the next availability result.
                    mapper.createStockItem(value.storeStockDetail, {}).also { stockModel ->
                        getSelectedProduct.getSelectedProduct().value
                            .selectedVariant
                            .let { selectedVariant ->
                                when (selectedVariant) {
                                    // Cleared and Pending both give a non-variant entry. A Variant
                                    // sets isVariant and carries over its image URL and choices.
                                    VariantState.Cleared, VariantState.Pending ->
                                        stockModel.copy(isVariant = false)
                                    is VariantState.Variant ->
                                        stockModel.copy(
                                            isVariant = true,
                                            variantImageUrl = selectedVariant.imageUrl,
                                            variantProductChoices = selectedVariant.choices
                                        )
                                }
                            }
                            .also { stockModel -> collector.emit(stockModel) }
                    }
                }
            }
        }
    }
}
