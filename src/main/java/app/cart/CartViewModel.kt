package app.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.AbTestConfig
import app.cart3.ShoppingCartError
import app.cart4.CartState
import app.lastseen2.LastSeenProductModel
import app.message.SnackbarMessage
import app.model.ShoppingListEntity
import app.resources.CartStatusCode
import app.resources.ResourceIds
import app.resources.ResourceIdsSecond
import appsupport.Event2
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import product.detail.ProductSection.ProductState

class CartViewModel : ViewModel() {

    /**
     * Each count becomes a one-element list, such as 3 giving one formatted label.
     */
    val cartItemCountFlow: Flow<List<String>> =
        shoppingCartFlow.map(cartStateToItemCount)
            .map { count: Int -> listOf(translationFormatter.format(ResourceIdsSecond.itemCountLabel, count)) }

    // Updating states are only passed on while they block the cart
    val cartItemFlow1: Flow<CartState> =
        shoppingCartFlow.filter { it !is CartState.Updating || it.isBlocking }

    fun messageCallback(block: () -> Unit): () -> Unit {
        return { block() }
    }

    fun errorHandler(onError: (ShoppingCartError) -> Unit): (ShoppingCartError) -> Unit = { shoppingCartError ->
        onError(shoppingCartError)
    }

    fun singleCheckout(data: OneClickRequestData, block: () -> Unit) {
        viewModelScope.launch(dispatcher) {
            cartController.checkout(data, { block() }, { errorMessageEvent.n(Event2(0)) })
        }
    }

    /**
     * Runs in the caller's coroutine instead of launching on the dispatcher; a failure emits
     * Event2(0).
     */
    suspend fun confirmCheckout(data: OneClickRequestData, onComplete: () -> Unit) {
        cartController.checkout(data, { onComplete() }, { errorMessageEvent.n(Event2(0)) })
    }

    fun mapCartErrorToStatus(cartStates: Flow<CartState>, isEnabled: Flow<Boolean>): Flow<Int> =
        combine(cartStates, isEnabled) { a, b ->
            when {
                // Only Cart2 states get a status code; every other state gives 0, whatever
                // isEnabled holds.
                a is CartState.Cart2 -> if (b) CartStatusCode.active else CartStatusCode.inactive
                else -> 0
            }
        }

    fun addToCart(product: SlimProduct, offset: Int) {
        viewModelScope.launch(dispatcher) {
            cartRepository.addProduct(product.productErp, offset, product.price)
        }
    }

    /**
     * A null quantity skips the update, but the selection is still tracked.
     */
    fun setCartQuantity(product: ProductState): (Int?) -> Unit = { quantity: Int? ->
        quantity?.let { viewModelScope.launch(dispatcher) { cartRepository.updateQuantity(product.erpNumber, it) } }
        trackProductSelection(product.erpNumber)
    }

    // Adding asks for confirmation through a message, removing happens at once
    fun toggleShoppingList(item: LastSeenProductModel) {
        viewModelScope.launch(dispatcher) {
            val entity = ShoppingListEntity(
                title = item.title,
                countryCode = getConfigValue(AbTestConfig.CountryCode()),
                imageUrl = item.imageUrl,
                productId = item.productId,
                subtitle = item.subtitle,
                isOnlineProduct = item.isOnlineProduct
            )
            // The check runs before any change, so isAdded is true exactly when the product was
            // not yet on the list.
            val isAdded = !shoppingListRepository.contains(item.productId)
            if (isAdded) {
                // The entity is inserted only when the message action runs; until then the list is
                // unchanged.
                messageQueue.show(
                    SnackbarMessage(ResourceIds.addToShoppingListMessage, action = { shoppingListRepository.insert(entity) })
                )
            } else {
                shoppingListRepository.remove(item.productId)
            }
            // The shown state is set right away from isAdded, without waiting for the message
            // action.
            item.shoppingListState.i(isAdded)
        }
    }

    fun processOneClickCheckout(requestData: OneClickRequestData) {
        viewModelScope.launch(dispatcher) {
            // A successful checkout reloads the cart.
            cartController.checkout(requestData, { reloadCart() }, { errorMessageEvent.n(Event2(0)) })
        }
    }
}
