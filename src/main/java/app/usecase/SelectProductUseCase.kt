/*
 * Replaces the product held in ProductStateHolder with the given details.
 */
package app.usecase

import app.product.model2.ProductDetails
import product.ProductStateHolder

class SelectProductUseCase(private val selectedProductRepository: ProductStateHolder) {
    suspend fun selectProduct(product: ProductDetails) {
        selectedProductRepository.updateProduct(product)
    }
}
