/*
 * Converts stored shopping list entities into UI list items, applying the current edit mode and
 * the country code to each one.
 */
package shoppinglist.mapping

import androidx.databinding.ObservableBoolean
import app.model.ShoppingListEntity
import appsupport.isCroatia
import com.velvevex.mobile.model.local.ShoppingListModel

/**
 * Each call creates fresh ObservableBoolean objects, so toggling one item never affects another;
 * entities without a product id become user products.
 */
fun ShoppingListEntity.toShoppingListItem(countryCode: String, isEdit: Boolean) =
    ShoppingListModel.Item(
        id = id,
        title = productName,
        imageUrl = imageUrl,
        label = label,
        shareUrl = shareUrl,
        isUserProduct = !hasProductId(),
        isEdit = ObservableBoolean(isEdit),
        isChecked = ObservableBoolean(isChecked),
        productId = productId,
        positionInList = position,
        isPurchasable = isPurchasable,
        // Prices are hidden for Croatia regardless of the entity's flag
        isPriceVisible = isPriceVisible && !countryCode.isCroatia(),
        price = price,
        priceText = priceText,
        basePriceText = basePriceText,
        isAvailableOnline = isAvailableOnline
    )

/**
 * Edit mode defaults to off; every item gets the same country code and edit flag, and the output
 * keeps the input order.
 */
fun List<ShoppingListEntity>.toShoppingListItems(countryCode: String, isEdit: Boolean = false) =
    this.map { it.toShoppingListItem(countryCode, isEdit) }
