/*
 * Drives a product variant screen through a single state flow that starts at Loading. On creation
 * it collects the selected product. When no concrete variant is selected, it publishes Content
 * built only from the product details. Otherwise it collects store availability for the variant's
 * ean and merges each result into Content through the mapper. Option choices and variant
 * submission read the latest Content from that shared flow, so they do nothing until Content has
 * been published.
 */
package fentero.variant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.product.model2.ProductDetails
import app.product.model2.StoreStockResult
import app.product.model2.VariantState
import app.store.UserStoreState
import app.store.stock.VariantStockMapper
import app.translation.TranslationFormatter
import com.velvevex.mobile.store.availability.presentation.fragments.variant.ProductState
import com.velvevex.mobile.store.availability.presentation.fragments.variant.VariantUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking

class StockVariantViewModel(
    val translationUtils: TranslationFormatter,
    private val fenteRoMapper: VariantStockMapper,
    private val useCases: StockVariantViewModelUseCasesBundle,
) : ViewModel() {

    /**
     * Each later value is written by one of the inner collectors or by forwarded option states.
     */
    private val viewStateFlow = MutableStateFlow<VariantUiState>(VariantUiState.Loading)
    val viewState: StateFlow<VariantUiState> = viewStateFlow

    init {
        // Products are handled one at a time, because emit suspends while that product's
        // availability flow is being collected.
        viewModelScope.launch {
            useCases.getProduct
                .getSelectedProduct()
                .collect(StockVariantCollector())
        }
    }

    private fun selectedVariantPair(): Pair<String, String> {
        // Returns an empty erp and ean when there is no Data yet or the selected variant is not
        // Product. The caller still submits this empty pair.
        val state = viewStateFlow.value as? VariantUiState.Content ?: return "" to ""
        val variant = state.selectedVariant as? ProductState.Product ?: return "" to ""
        return variant.erp to variant.ean
    }

    fun submitSelectedVariant(): Job =
        viewModelScope.launch {
            // Does nothing while the state is not Content, so an empty pair only reaches
            // selectVariant when the selected variant is not a Product.
            val contentState = viewStateFlow.value as? VariantUiState.Content ?: return@launch

            val (erp, ean) = selectedVariantPair()

            useCases.selectVariantToProduct.selectVariant(contentState, erp, ean)
        }

    fun updateOptionStates() {
        useCases.setOptionStateAccordingToVariant.updateSelection()
    }

    fun isUserStoreSet(): Boolean {
        // Blocks the calling thread until the store lookup finishes, and yields true only for the
        // Store2 result.
        return runBlocking { useCases.getUsersStore.getUsersStore() is UserStoreState.Store2 }
    }

    fun observeVariantAvailability(optionPosition: Int, selectedValueId: Long): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val content = viewStateFlow.value as? VariantUiState.Content ?: return@launch
            useCases.selectOption
                .observeChoices(content, optionPosition, selectedValueId)
                .collect(StockVariantStateCollector())
        }

    private inner class StockVariantCollector : FlowCollector<ProductDetails> {

        override suspend fun emit(value: ProductDetails) {
            // Without a concrete Variant there is no ean for an availability lookup, so stock is
            // skipped and Content is rebuilt from the product alone.
            if (value.selectedVariant !is VariantState.Variant) {
                viewStateFlow.emit(
                    with(value) {
                        VariantUiState.Content(
                            lidlProductId = lidlProductNumber,
                            variants = variants,
                            choices = choices,
                            gallery = gallery,
                        )
                    }
                )
                return
            }

            val selectedVariant = value.selectedVariant

            useCases.getUserFenteRo
                .getAvailability(
                    lidlProductId = value.lidlProductNumber,
                    ean = selectedVariant.ean
                )
                .collect(StockVariantEmitter(value))
        }

        inner class StockVariantEmitter(
            private val productDetails: ProductDetails,
        ) : FlowCollector<StoreStockResult> {

            override suspend fun emit(value: StoreStockResult) {

                val currentViewState = viewStateFlow.value
                // Existing Content is passed to the mapper; fresh Content from these product
                // details is built only while the state is not yet Content.
                val baseState = if(currentViewState is VariantUiState.Content) {
                    currentViewState
                } else {
                    with(productDetails) {
                        VariantUiState.Content(
                            lidlProductId = lidlProductNumber,
                            variants = variants,
                            choices = choices,
                            gallery = gallery,
                        )
                    }
                }
                // The cast holds because this emitter is only created after the Variant check in
                // the outer emit.
                val selectedVariant = productDetails.selectedVariant as VariantState.Variant

                viewStateFlow.emit(
                    fenteRoMapper.buildVariantState(
                        detailResult = value,
                        viewState = baseState,
                        selectedVariantEan = selectedVariant.ean,
                        selectedVariantErp = selectedVariant.erpNumber,
                    )
                )
            }
        }
    }

    private inner class StockVariantStateCollector : FlowCollector<VariantUiState> {

        override suspend fun emit(value: VariantUiState) {
            viewStateFlow.emit(value)
        }
    }
}
