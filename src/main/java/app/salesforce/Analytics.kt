package app.salesforce

/**
 * Marketing analytics of the marketing cloud: the screens that choose a store hand the chosen
 * store's id on (null or empty when the choice is cleared).
 */
interface Analytics {
    fun setStoreId(storeId: String?)
}
