/*
 * Keeps the current product details in a StateFlow, starting from an empty ProductDetails().
 * updateProduct replaces that value, and collectors see only the latest one.
 */
package product

import app.product.model2.ProductDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProductStateHolder {
    private val mutableProductState: MutableStateFlow<ProductDetails> = MutableStateFlow(
        ProductDetails()
    )
    val productState: StateFlow<ProductDetails> = mutableProductState

    /**
     * StateFlow skips a value equal to the current one, so collectors are not notified again for
     * an equal product.
     */
    suspend fun updateProduct(product: ProductDetails) = mutableProductState.emit(product)
}
