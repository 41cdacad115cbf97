/*
 * Persists a chosen variant under its product id through the repository's availability save; the
 * call suspends while it runs.
 */
package app.product.variant2

import app.product.model2.VariantState
import app.stock.FenteRoRepository

class SaveSelectedVariant(
    private val localVariantDatabaseRepository: FenteRoRepository,
) {
    suspend fun saveSelectedVariant(productId: String, selectedVariant: VariantState.Variant) {
        localVariantDatabaseRepository.saveAvailability(productId, selectedVariant)
    }
}
