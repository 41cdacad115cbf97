/*
 * Gets a country name from CountryNameProvider, then passes it with the user store and product ID
 * to ProductDataSource.loadProductByUserStore. No EAN is involved, and the data source's Flow is
 * returned unchanged.
 */
package app.usecase

import app.product.model2.StoreStockResult
import app.store.UserStore
import country.selection.CountryNameProvider
import kotlinx.coroutines.flow.Flow
import product.ProductDataSource

class FenteRoOfProductUseCase(
    private val stockRepository: ProductDataSource,
    private val getCountryCode: CountryNameProvider
) {
    suspend fun getFenteRoOfProduct(
        lidlProductId: String,
        userStore: UserStore,
    ): Flow<StoreStockResult> {
        val countryName = getCountryCode.getCountryName()
        return stockRepository.loadProductByUserStore(countryName, userStore, lidlProductId)
    }
}
