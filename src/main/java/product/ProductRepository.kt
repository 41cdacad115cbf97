/*
 * Loads a product's stock across a set of stores and tracks which store is selected. events is a
 * stream of stock states. selectedStore is exposed as a MutableStateFlow, so callers can also
 * write to it directly.
 */
package product

import app.product.model2.StoreStockState
import app.store.MapSection
import app.store.StoreResult2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface ProductRepository {
    val events: Flow<StoreStockState>
    val selectedStore: MutableStateFlow<MapSection>
    
    /**
     * Takes both the user's own store id and the selected store id, because they may be different
     * stores.
     */
    suspend fun loadProductForStore(
        countryCode: String,
        storesResult: StoreResult2,
        lidlProductId: String,
        ean: String,
        usersStoreId: String,
        selectedStoreId: String,
        isVariant: Boolean,
    )
    
    suspend fun updateSelectedStore(
        selectedStoreId: String,
        usersStoreId: String,
    )
}
