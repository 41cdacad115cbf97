package app.salesforce

/**
 * Marketing analytics of the marketing cloud: the screens that choose a store hand the chosen
 * store's id on (null or empty when the choice is cleared); the country sync switches it with the
 * user's Marketing Cloud tracking choice and resets it when the country changes.
 */
interface Analytics {
    fun setStoreId(storeId: String?)

    fun reset()

    fun setEnabled(enabled: Boolean)
}
