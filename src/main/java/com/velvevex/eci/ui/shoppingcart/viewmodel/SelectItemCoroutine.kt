/*
 * Builds a cart line from the item and flips its selection by item id: an unselected item is sent
 * on as a cart command, while a selected one is removed from the selected set. The item's selected
 * flag and its row are then set to match.
 */
package com.velvevex.eci.ui.shoppingcart.viewmodel

import cartitem.CartItemInput
import command.CartCommand
import operation.SourceType
import request.CartQuantityRequest
import storage.CartLine

// Toggles the selection of an item: selecting asks for confirmation before the cart line is added.
internal class SelectItemCoroutine(
    private val item: CartItemInput,
    private val model: ShoppingCartViewModel
) {

    suspend fun run() {
        val cartLine = CartLine(
            productId = item.id,
            title = item.title,
            quantityLabel = model.labelFormatter.buildQuantityLabel(CartQuantityRequest.Product()),
            imageUrl = item.imageUrl,
            subtitle = item.subtitle
        )
        // Because the check is keyed by id, a second call for the same id reverses the first.
        val select = !model.selectedItems.contains(item.id)
        if (select) {
            model.commandDispatcher.send(CartCommand(SourceType.CART_ITEM, action = ProductUpdateAction(model, cartLine)))
        } else {
            // Only this branch changes selectedItems here; selecting does not add the id directly.
            model.selectedItems.remove(item.id)
        }
        item.selectedState.value = select
        model.updateRow(select, item.id)
    }
}
