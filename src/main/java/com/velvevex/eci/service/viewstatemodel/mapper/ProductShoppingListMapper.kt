/*
 * Maps a remote product to the detail screen's shopping-list model, and that model to a stored
 * ShoppingListEntity carrying the label, image, share link and price.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import app.device.hasAvailableStock
import app.model.ShoppingListEntity
import app.pricing.createPriceModel
import app.productdetail.ProductDetailShoppingListModel
import com.velvevex.mobile.model.remote.Product

/**
 * The label prefers non-empty label text, then the ribbon title, and is otherwise empty. Unlike
 * the recommendation mapper, text made only of spaces counts as present here. The add button shows
 * only when hasAvailableStock reports stock, and the price is stored as text.
 */
fun Product.toShoppingListItem(shoppingListClickListener: (ProductDetailShoppingListModel) -> Unit): ProductDetailShoppingListModel {
    val priceModel = createPriceModel(1, isModal = true)
    return ProductDetailShoppingListModel(
        productId = productId,
        productName = productLanguageSet.title,
        shareUrl = shareUrl,
        label = when {
            productLanguageSet.labelText.isNotEmpty() -> {
                productLanguageSet.labelText
            }
            mainRibbon != null -> {
                mainRibbon?.title ?: ""
            }
            else -> {
                ""
            }
        },
        imageUrl = mainImage.mediumUrl,
        shoppingListClickListener = shoppingListClickListener,
        showAddToShoppingListButton = hasAvailableStock(),
        price = priceModel.price.toString(),
        basePrice = priceModel.basePrice
    )
}

/**
 * An empty price string becomes 0f. Any other value must parse as a float, or toFloat throws
 * NumberFormatException.
 */
fun ProductDetailShoppingListModel.toShoppingListEntity(countryCode: String) =
    ShoppingListEntity(
        productId = productId,
        productName = productName,
        productImageUrl = imageUrl,
        label = label,
        shareUrl = shareUrl,
        itemPrice = if (price.isNotEmpty()) price.toFloat() else 0f,
        basePrice = basePrice,
        countryCode = countryCode,
        availableOnline = isAvailableOnline,
        isPurchasable = isPurchasable
    )
