/*
 * Sorts a cart list into EMPTY, SINGLE or MULTIPLE by looking at its first entry and its size.
 */
package product.detail

fun List<ShoppingCartModel>.getCartType(): ShoppingCartModel.CartState {
    return if (this.isNotEmpty() && this.first() is ShoppingCartModel.Product) {
        val productState = this.first() as ShoppingCartModel.Product
        // SINGLE needs exactly one entry with quantity at most 1, so one product with quantity 2
        // gives MULTIPLE; a non-empty list whose first entry is not a Product gives EMPTY.
        if (productState.cartQuantityHandler.quantity <= 1 && this.size <= 1) {
            ShoppingCartModel.CartState.SINGLE
        } else {
            ShoppingCartModel.CartState.MULTIPLE
        }
    } else {
        ShoppingCartModel.CartState.EMPTY
    }
}
