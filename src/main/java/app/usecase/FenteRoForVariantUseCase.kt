/*
 * Gets a country name from CountryNameProvider, then passes it with the user store, product ID and
 * EAN to ProductDataSource.loadProductByEan. The name lookup always finishes before the data
 * source call, and that call's Flow is returned unchanged.
 */
package app.usecase

import app.product.model2.StoreStockResult
import app.store.UserStore
import country.selection.CountryNameProvider
import kotlinx.coroutines.flow.Flow
import product.ProductDataSource

class FenteRoForVariantUseCase(
    private val stockRepository: ProductDataSource,
    private val getCountryCode: CountryNameProvider
) {
    suspend fun getFenteRoForVariant(
        lidlProductId: String,
        ean: String,
        userStore: UserStore,
    ): Flow<StoreStockResult> {
        val countryName = getCountryCode.getCountryName()

        return stockRepository.loadProductByEan(countryName, userStore, lidlProductId, ean)
    }
}
