/*
 * Turns stored last seen products into the slider's models in the same order, asking the caller's
 * lookup once per product whether it is on the shopping list.
 */
package app.mapper

import androidx.databinding.ObservableBoolean
import app.lastseen2.LastSeenProductModel
import app.model.LastSeenProductEntity
import products.ProductFactory

fun List<LastSeenProductEntity>.toShoppingListItems(
    existsOnShoppingList: (productErpNumber: Long) -> Boolean
): List<LastSeenProductModel> {
    // ProductFactory gets the list index plus one, so the first entity gets 1.
    return mapIndexed { index, product ->
        LastSeenProductModel(
            productId = product.productId,
            imageUrl = product.imageUrl,
            title = product.title,
            isOnShoppingList = ObservableBoolean(existsOnShoppingList(product.productId)),
            shareUrl = product.shareUrl,
            googleAnalyticsProduct = ProductFactory.create(product, index + 1),
            isAvailableOnline = product.isAvailableOnline
        )
    }
}
