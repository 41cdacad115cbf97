package app.product.model2

/**
 * This enum contains basic [StockIndicator] values to visually represent the
 * availability of a specific product for a specific store.
 */
enum class StockIndicator {
    /**
     * SOLD_OUT, LOW and AVAILABLE grade stock; the other values carry no level.
     */
    SOLD_OUT, LOW, AVAILABLE, LIVE_STOCK_UNAVAILABLE, NOT_IN_SELECTED_STORE, UNKNOWN
}
