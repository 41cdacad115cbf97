/*
 * Resolves the user's store and returns a flow of stock results for it. It gives a single Idle
 * result when no store is set; otherwise it passes through the availability flow from the product
 * availability use case.
 */
package app.product.variant2

import app.product.model2.StoreStockResult
import app.store.UserStoreState
import app.usecase.ProductAvailabilityUseCase
import app.usecase.UsersStoreUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetUserFenteRo(
    private val getUsersStore: UsersStoreUseCase,
    private val getFenteRo: ProductAvailabilityUseCase,
) {

    suspend fun getAvailability(
        lidlProductId: String = "",
        ean: String = "",
    ): Flow<StoreStockResult> {
        return when (val userStore = getUsersStore.getUsersStore()) {
            is UserStoreState.Empty -> flowOf(StoreStockResult.Idle)
            is UserStoreState.Store2 -> {
                // A non-empty value in either identifier selects the per-product lookup. When both
                // are empty, as with the defaults, the selected-product lookup is used.
                if (lidlProductId.isNotEmpty() || ean.isNotEmpty()) {
                    getFenteRo.getProductAvailability(lidlProductId, ean, userStore.userStore)
                } else {
                    getFenteRo.getSelectedProductAvailability(userStore.userStore)
                }
            }
        }
    }
}
