/*
 * Holds one shopping list entry with its product, display and price data. It can be built directly
 * or from a ShoppingListModel.Item, with the country code passed in separately because the item
 * does not carry it.
 */
package app.model

import com.velvevex.mobile.model.local.ShoppingListModel

data class ShoppingListEntity(
    var id: Long = 0,
    val productId: Long,
    val productName: String,
    var isChecked: Boolean = false,
    val countryCode: String,
    var position: Int = -1,
    val imageUrl: String = "",
    val label: String = "",
    val shareUrl: String = "",
    val isPurchasable: Boolean = false,
    val isPriceVisible: Boolean = true,
    val price: Float = 0f,
    val priceText: String = "",
    val basePriceText: String = "",
    val isAvailableOnline: Boolean = false
) {
    // A product id of -1 marks an entry that is not linked to a product
    fun hasProductId() = productId != -1L

    /**
     * Passes the item's fields in declaration order. The label becomes an empty string when the
     * item is available soon or sold out. isChecked is read through get().
     */
    constructor(model: ShoppingListModel.Item, countryCode: String) : this(
        model.id,
        model.productId,
        model.title,
        model.isChecked.get(),
        countryCode,
        model.positionInList,
        model.imageUrl,
        if (model.isAvailabilityAvailableSoon || model.isAvailabilitySoldOut) "" else model.label,
        model.shareUrl,
        model.isPurchasable,
        model.isPriceVisible,
        model.price,
        model.priceText,
        model.basePriceText,
        model.isAvailableOnline
    )
}
