/*
 * Loads stock results for a product at the user's store and returns them as a Flow. One method
 * finds the product by product id alone, the other also by EAN.
 */
package product

import app.product.model2.StoreStockResult
import app.store.UserStore
import kotlinx.coroutines.flow.Flow

interface ProductDataSource {
    suspend fun loadProductByUserStore(
        countryCode: String,
        userStore: UserStore,
        lidlProductId: String,
    ): Flow<StoreStockResult>

    suspend fun loadProductByEan(
        countryCode: String,
        userStore: UserStore,
        lidlProductId: String,
        ean: String,
    ): Flow<StoreStockResult>
}
