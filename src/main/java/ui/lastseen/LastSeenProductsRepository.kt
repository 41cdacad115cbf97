/*
 * Reads recently seen products from ProductStore and maps them to models marked by whether the
 * shopping list view model already holds each product id. It also removes entries and checks
 * whether any exist.
 */
package ui.lastseen

import app.config.backend.ApiResponseHandler
import app.lastseen2.LastSeenProductModel
import app.lastseen4.ProductStore
import app.mapper.toShoppingListItems
import shoppinglist2.ShoppingListViewModel

class LastSeenProductsRepository(
    private val lastSeenProductDao: ProductStore,
    private val shoppingListRepository: ShoppingListViewModel
) : ApiResponseHandler() {

    fun getLastSeenProducts(): List<LastSeenProductModel> {
        // The mapper calls this lambda with each product id to decide whether that item is already
        // on the shopping list.
        return lastSeenProductDao.getProducts(15).toShoppingListItems { id ->
            shoppingListRepository.containsProductId(id)
        }
    }

    /** Removes the product from the stored list (ProductStore.findPosition runs the delete by product id). */
    fun remove(product: LastSeenProductModel) {
        lastSeenProductDao.findPosition(product.productId)
    }

    fun hasLastSeenProducts(): Boolean {
        // Only whether the returned list is empty matters here.
        return lastSeenProductDao.getProducts(1).isNotEmpty()
    }

}
