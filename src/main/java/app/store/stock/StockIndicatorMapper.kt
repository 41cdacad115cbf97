/*
 * Maps a numeric stock indicator to StockIndicator, with codes 0 to 4 in enum order and anything
 * else as UNKNOWN. When live stock is not available, the code is ignored, e.g. (false, 2) gives
 * LIVE_STOCK_UNAVAILABLE.
 */
package app.store.stock

import app.product.model2.StockIndicator

class StockIndicatorMapper {

    fun mapStockIndicator(isLiveStockAvailable: Boolean, stockIndicator: Int): StockIndicator {
        return if (isLiveStockAvailable) {
            when (stockIndicator) {
                0 -> StockIndicator.SOLD_OUT
                1 -> StockIndicator.LOW
                2 -> StockIndicator.AVAILABLE
                3 -> StockIndicator.LIVE_STOCK_UNAVAILABLE
                4 -> StockIndicator.NOT_IN_SELECTED_STORE
                else -> StockIndicator.UNKNOWN
            }
        } else {
            StockIndicator.LIVE_STOCK_UNAVAILABLE
        }
    }
}
