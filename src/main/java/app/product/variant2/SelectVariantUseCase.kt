/*
 * Records a shopper's variant choice: selectVariant fires the analytics event, builds a
 * VariantState.Variant from the UI content state, puts it into the shared product state, and then
 * persists it. The steps run in a fixed order, so tracking happens before any state change and the
 * database write comes last.
 */
package app.product.variant2

import app.analytics.fentero.VariantSelectedAnalytics
import app.product.model2.VariantState
import com.velvevex.mobile.store.availability.presentation.fragments.variant.VariantUiState
import product.ProductStateHolder

class SelectVariantUseCase(
    private val selectedProductRepository: ProductStateHolder,
    private val getVariantGallery: GetVariantGallery,
    private val getSelectedVariantOptions: VariantSummaryFormatter,
    private val saveSelectedVariantToDatabase: SaveSelectedVariant,
    private val trackVariantSelected: VariantSelectedAnalytics
) {
    suspend fun selectVariant(viewState: VariantUiState.Content, erpNumber: String, ean: String) {
        trackVariantSelected.track(erpNumber)
        // When there is no main image, the URL is an empty string rather than null.
        val imageUrl = getVariantGallery.getGallery(viewState).mainImage?.mediumUrl.orEmpty()
        val summary = getSelectedVariantOptions.buildSummary(viewState)
        // Collects the ids of every option that is currently selected, across all choices, into
        // one flat list.
        val selectedOptionIds = viewState.choices
            .flatMap { it.options }
            .filter { it.isSelected.get() }
            .map { it.optionId }
        val newVariant = VariantState.Variant(erpNumber, ean, imageUrl, summary, selectedOptionIds)

        val currentProduct = selectedProductRepository.productState.value
        val updatedProduct = currentProduct.copy(selectedVariant = newVariant)
        selectedProductRepository.updateProduct(updatedProduct)

        // currentProduct is the snapshot taken before the update. copy leaves productId as it was,
        // so the saved key matches the updated product.
        saveSelectedVariantToDatabase.saveSelectedVariant(
            currentProduct.productId,
            newVariant
        )
    }
}
