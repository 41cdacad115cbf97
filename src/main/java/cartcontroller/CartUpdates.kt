package cartcontroller

import app.cart2.CartController
import app.cart4.CartState
import app.di11.selectRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One state of the cart as the start page follows it: every state after loading is final. */
class CartUpdate(val state: CartState) {
    val isFinal: Boolean
        get() = state !is CartState.Loading
}

/** The start page's sync of the program's cart: its states as updates. */
class CartUpdates(private val cartController: CartController) {
    val updates: Flow<CartUpdate> = cartController.observeCart().map(::CartUpdate)

    /** Nothing is held beyond the flow's collection. */
    fun release() = Unit
}

/** Follows the cart the program selected (local, remote or stub). */
fun createCartController(): CartUpdates = CartUpdates(selectRepository())
