/*
 * Exposes ProductStateHolder's product StateFlow, which ProductAvailabilityUseCase reads to choose
 * between the product and variant lookups.
 */
package app.usecase

import app.product.model2.ProductDetails
import kotlinx.coroutines.flow.StateFlow
import product.ProductStateHolder

class SelectedProductUseCase(private val selectedProductRepository: ProductStateHolder) {
    fun getSelectedProduct(): StateFlow<ProductDetails> {
        return selectedProductRepository.productState
    }
}
