/*
 * Builds StoreStockDetail values for the user's store from a live stock response, either for a
 * whole product or for one variant. Each call asks StoreLocationHelper for the distance to the
 * store's coordinates and keeps only its text. It then passes the response's live-stock flag and
 * indicator through StockIndicatorMapper. The two methods differ only in the source type and the
 * isVariant flag.
 */
package app.store.stock

import app.product.model2.StoreStockDetail
import app.store.UserStore
import app.storedetails.StoreLocationHelper

import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livedata.StoreProductStock
import com.velvevex.mobile.store.availability.data.remote.stock.model.response.livedata.StoreProductVariant

class StoreProductStockMapper(
    private val storeUtils: StoreLocationHelper,
    private val stockIndicatorMapper: StockIndicatorMapper
) {

    fun toStoreStock(
        userStore: UserStore,
        storeProductStock: StoreProductStock
    ): StoreStockDetail {
        val storeSearchResult = storeUtils.distanceToStore(
            userStore.geoLocation.latitude,
            userStore.geoLocation.longitude,
            false
        )

        // The indicator is converted with toInt() before mapping, so when live stock is available
        // any code outside 0 to 4 ends as UNKNOWN.
        return StoreStockDetail(
            isVariant = false,
            address = userStore.address,
            street = userStore.street,
            distance = storeSearchResult.text,
            stock = storeProductStock.liveStock,
            stockIndicator = stockIndicatorMapper.mapStockIndicator(
                isLiveStockAvailable = storeProductStock.liveStockAvailable,
                stockIndicator = storeProductStock.stockIndicator.toInt()
            ),
        )
    }

    /**
     * Setting isVariant to true here is what VariantStockMapper.createStockItem passes on, so the
     * resulting item is marked as a variant.
     */
    fun toStoreVariantStock(
        userStore: UserStore,
        storeProductVariant: StoreProductVariant
    ): StoreStockDetail {
        val storeSearchResult = storeUtils.distanceToStore(
            userStore.geoLocation.latitude,
            userStore.geoLocation.longitude,
            false
        )

        return StoreStockDetail(
            isVariant = true,
            address = userStore.address,
            street = userStore.street,
            distance = storeSearchResult.text,
            stock = storeProductVariant.liveStock,
            stockIndicator = stockIndicatorMapper.mapStockIndicator(
                isLiveStockAvailable = storeProductVariant.liveStockAvailable,
                stockIndicator = storeProductVariant.stockIndicator.toInt()
            ),
        )
    }
}
