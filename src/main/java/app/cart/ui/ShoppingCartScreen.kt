package app.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cart.callbacks.OnNavigationClickListener
import app.cart.callbacks.OnShoppingListInCartClickListener
import app.cart4.CartState
import app.cart.viewmodel.CartComposeViewModel
import app.payment.GooglePayHelper
import app.ui.compose.LoadingSpinner

@Composable
fun ShoppingCartScreen(
    shoppingCartNavigationListener: OnNavigationClickListener,
    viewModel: CartComposeViewModel = viewModel(),
    shoppingListInCartClickListener: OnShoppingListInCartClickListener,
    googlePayHelper: GooglePayHelper,
    emptyView: @Composable () -> Unit
) {
    // Until the flow emits, the state starts as Loading, so the spinner is shown first rather than
    // the empty view.
    val cartStateFlow = viewModel.getCartState().collectAsState(initial = CartState.Loading())
    when (val activeState = cartStateFlow.value) {
        is CartState.Loading -> {
            LoadingSpinner()
        }
        is CartState.Empty -> {
            emptyView()
        }
        is CartState.Error -> {
            // An error shows the same empty view as an empty cart; this screen has no separate
            // error UI.
            emptyView()
        }
        is CartState.Cart -> {
            // Arguments are positional, so their order must match ShoppingCartList's parameter
            // list; a swap between same-typed parameters still compiles. The viewModel getters are
            // read again on every recomposition of this branch.
            ShoppingCartList(
                activeState.items,
                shoppingCartNavigationListener,
                viewModel.getCartSummary(),
                activeState.hasProducts,
                activeState.totalSumText,
                null,
                viewModel.hasAdSession(),
                viewModel.getSalesChannel(),
                viewModel.getLanguage(),
                viewModel.getPaymentOptions(),
                viewModel::checkIfGooglePayIsAvailable,
                viewModel.getItemCount(),
                googlePayHelper,
                activeState.allowedPaymentMethods,
                shoppingListInCartClickListener,
                activeState.useUsp,
                activeState.useUspShield,
                viewModel.getSessionId(),
                viewModel::trackNativePayDisplayed,
                viewModel.loadingState,
                viewModel::checkIfPaypalIsAvailable,
                viewModel.getGaClientId(),
                viewModel.getCartId(),
            )
        }
    }
}
