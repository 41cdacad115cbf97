/*
 * Reads the stored variant state for a product id through the repository's availability lookup;
 * the call suspends while it runs.
 */
package app.product.variant2

import app.product.model2.VariantState
import app.stock.FenteRoRepository

class GetVariantProduct(
    private val localVariantDatabaseRepository: FenteRoRepository,
) {
    suspend fun getProduct(productId: String): VariantState {
        return localVariantDatabaseRepository.findAvailability(productId)
    }
}
