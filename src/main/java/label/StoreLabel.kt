package label

import app.model.store.StoreModel

/**
 * The label a store is tracked under: its id and address.
 */
val StoreModel.storeLabel: String
    get() = "${storeId} ${store.street} ${store.housenumber}, ${store.zipcode} ${store.city}"
