package app.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart4.CartState
import configuration.ConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import localconfig.LocalConfig.PaymentTrackingAlreadyDoneThisRun
import product.detail.ProductSection.ProductState
import product.detail.ShoppingCartPriceModel
import kotlin.coroutines.CoroutineContext

class CartViewModel(
    private val configRepository: ConfigRepository,
    private val cartRepository: CartRepository,
    private val dispatcher: CoroutineContext
) : ViewModel() {

    // Emits whether each cart state is the empty state.
    private class TypeCheckFlow(private val flow: Flow<CartState>) : Flow<Boolean> by (flow.map { it is CartState.Empty }) {}
    // Emits whether each cart state is the loading state.
    private class OtherTypeCheckFlow(private val flow: Flow<CartState>) : Flow<Boolean> by (flow.map { it is CartState.Loading }) {}

    /**
     * A null index means nothing was selected and is ignored; otherwise the index itself is used
     * as the new quantity.
     */
    private class OnIndexSelectedLambda(private val cartViewModel: CartViewModel, private val currentQuantity: Int, private val product: ProductState, private val position: Int) {
        fun onIndexSelected(index: Int?) {
            if (index != null) {
                cartViewModel.viewModelScope.launch(cartViewModel.dispatcher) { UpdateValueLambda(index, currentQuantity, product, cartViewModel, position).invoke() } }
        }
    }

    /**
     * Appends to a copy, so the passed list is unchanged; duplicates are kept, and the whole list
     * is saved.
     */
    private class AddAndSaveLambda(private val list: List<String>, private val cartViewModel: CartViewModel, private val item: String) {
        suspend operator fun invoke() {
            val mutableList = list.toMutableList()
            mutableList.add(item)
            cartViewModel.configRepository.updateLocalConfig(PaymentTrackingAlreadyDoneThisRun(mutableList))
        }
    }

    private class UpdateValueLambda(private val newQuantity: Int, private val currentQuantity: Int, private val product: ProductState, private val cartViewModel: CartViewModel, private val position: Int) {
        /**
         * On an increase with no cast handler or no price, no update is sent at all.
         */
        suspend operator fun invoke() {
            // A higher quantity is sent together with the item price, a lower one without it.
            if (newQuantity > currentQuantity) {
                (product.singlePrice.cartQuantityHandler as ShoppingCartPriceModel?)?.price?.let { p -> cartViewModel.cartRepository.updateQuantityWithPrice(product.erpNumber, position, p) } ?: Unit
            } else {
                // Equal quantities also land here, so reselecting the current value still calls
                // the repository.
                cartViewModel.cartRepository.updateQuantity(product.erpNumber, position)
            }
        }
    }
}
