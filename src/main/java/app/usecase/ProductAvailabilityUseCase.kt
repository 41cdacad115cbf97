/*
 * Chooses between the product-level and the variant-level lookup and re-emits whatever the chosen
 * lookup's Flow yields. Each public method builds a cold flow, so the country name lookup and the
 * data source call run only once a caller collects.
 */
package app.usecase

import app.product.model2.StoreStockResult
import app.product.model2.VariantState
import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ProductAvailabilityUseCase(
    private val getProduct: SelectedProductUseCase,
    private val getFenteRoOfProduct: FenteRoOfProductUseCase,
    private val getFenteRoForVariant: FenteRoForVariantUseCase
) {
    suspend fun getProductAvailability(
        lidlProductId: String,
        ean: String,
        userStore: UserStore
    ): Flow<StoreStockResult> = flow {
        // An ean of "" takes the product-level path. Any other string takes the EAN path,
        // including one made only of spaces.
        return@flow if (!hasEan(ean)) {
            emitAll(getFenteRoOfProduct.getFenteRoOfProduct(lidlProductId, userStore))
        } else {
            emitAll(getFenteRoForVariant.getFenteRoForVariant(lidlProductId, ean, userStore))
        }
    }

    suspend fun getSelectedProductAvailability(userStore: UserStore): Flow<StoreStockResult> = flow {
        // Reads the selected product once, when collection starts. A later change to the StateFlow
        // does not switch a flow that is already running.
        val selectedProduct = getProduct.getSelectedProduct().value
        val selectedVariant = selectedProduct.selectedVariant
        // Only a VariantState.Variant carries an ean, so every other variant state falls back to
        // the product-level lookup.
        return@flow if (selectedVariant !is VariantState.Variant) {
            emitAll(getFenteRoOfProduct.getFenteRoOfProduct(selectedProduct.lidlProductNumber, userStore))
        } else {
            emitAll(getFenteRoForVariant.getFenteRoForVariant(selectedProduct.lidlProductNumber, selectedVariant.ean, userStore))
        }
    }

    fun hasEan(ean: String): Boolean {
        return ean.isNotEmpty()
    }
}
