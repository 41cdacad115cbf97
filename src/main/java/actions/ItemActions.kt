package actions

/**
 * The clicks of the stock map's store detail (layout fragment_store_detail): the variant stock of
 * the store, directions to it and its operator's page.
 */
interface ItemActions {
    fun onDetailsClicked()

    fun onNavigate(latitude: Double, longitude: Double, street: String, city: String)

    fun onStoreOperatorUrlClicked(storeOperatorUrl: String)
}
