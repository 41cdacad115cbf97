/*
 * Loads a product's stock in the user's store from the stock API, either by product number or by
 * product number plus EAN, and returns the result as a cold Flow. Each collection emits Loading
 * first, then exactly one Success built by the mapper or one Error that names the product and
 * carries the caught exception. The API call and the mapping both sit inside the try, so a failure
 * in either becomes an Error instead of ending the flow.
 */
package app.stock

import app.product.model2.StoreStockResult
import app.store.UserStore
import app.store.stock.StoreProductStockMapper
import app.ui.helpers.lastSegment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import product.ProductDataSource
import store.stock.StockApi

class StoreProductStockRepository(
    private val stockApi: StockApi,
    private val mapper: StoreProductStockMapper
) : ProductDataSource {
    override suspend fun loadProductByUserStore(
        countryCode: String,
        userStore: UserStore,
        productNumber: String
    ): Flow<StoreStockResult> = flow<StoreStockResult> {
        emit(StoreStockResult.Loading)
        val result: StoreStockResult = try {
            // Only the last segment of countryCode is passed; the user's store id goes separately.
            val stock = stockApi.getStoreProduct(
                countryCode.lastSegment,
                userStore.storeId,
                productNumber
            )
            val storeStock = mapper.toStoreStock(userStore, stock)
            StoreStockResult.Success(storeStock)
        } catch (e: Exception) {
            StoreStockResult.Error("Store Stock Request failed for Shopco-Product-Number $productNumber", e)
        }
        // The emit stays outside the try, so an exception thrown by a downstream collector is not
        // caught and turned into an Error.
        emit(result)
    }

    override suspend fun loadProductByEan(
        countryCode: String,
        userStore: UserStore,
        productNumber: String,
        ean: String
    ): Flow<StoreStockResult> = flow<StoreStockResult> {
        emit(StoreStockResult.Loading)
        val result: StoreStockResult = try {
            val variant =  stockApi.getStoreProductVariant(
                countryCode.lastSegment,
                userStore.storeId,
                productNumber,
                ean
            )
            val storeStock = mapper.toStoreVariantStock(userStore, variant)
            StoreStockResult.Success(storeStock)
        } catch (e: Exception) {
            // The EAN in the message tells variant failures apart from plain product failures.
            StoreStockResult.Error("Store Stock Request failed for Shopco-Product-Number $productNumber (EAN: $ean)", e)
        }
        emit(result)
    }
}
