/*
 * Picks the cart screen's content from the CartState that CheckoutSession's cartItemsFlow emits.
 * Loading shows a spinner, and both Empty and Error show the caller's emptyView. A Cart state is
 * passed on to ShoppingCartList, together with labels, payment options and callbacks taken from
 * the session.
 */
package app.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.cart.callbacks.ProductActionListener
import app.cart.callbacks.SlimProductListener
import app.cart4.CartState
import app.checkout5.CheckoutSession
import app.payment.GooglePayHelper
import app.ui.compose.LoadingSpinner

@Composable
fun ShoppingCartScreen(
    shoppingCartNavigationListener: ProductActionListener,
    viewModel: CheckoutSession,
    shoppingListInCartClickListener: SlimProductListener,
    googlePayHelper: GooglePayHelper,
    emptyView: @Composable () -> Unit
) {
    // Loading is the initial value, so the spinner shows until the flow first emits. Each later
    // emission updates the state and recomposes this screen.
    val cartStateFlow = viewModel.cartItemsFlow.collectAsState(initial = CartState.Loading())
    when (val activeState = cartStateFlow.value) {
        is CartState.Loading -> {
            LoadingSpinner()
        }
        is CartState.Empty -> {
            emptyView()
        }
        is CartState.Error -> {
            // Errors fall back to the same empty view as an empty cart, and no error message is
            // shown here.
            emptyView()
        }
        is CartState.Cart -> {
            // Arguments are positional, so their order must match ShoppingCartList's parameters.
            // The visibility checks and onNativePaymentDisplayed are passed as function references
            // for the list to call. getCheckoutVariant, getPaymentOrigin and buildPayPalButtonHtml
            // are called again each time this branch recomposes.
            ShoppingCartList(
                activeState.items,
                shoppingCartNavigationListener,
                viewModel.typography,
                activeState.hasProducts,
                activeState.totalSumText,
                "",
                viewModel.cartTitle,
                viewModel.summaryText,
                viewModel.checkoutLabel,
                viewModel.paymentOptions,
                viewModel::isGooglePayVisible,
                viewModel.getCheckoutVariant(),
                googlePayHelper,
                activeState.allowedPaymentMethods,
                shoppingListInCartClickListener,
                activeState.useUsp,
                activeState.useUspShield,
                viewModel.paymentMethodTag,
                viewModel::onNativePaymentDisplayed,
                viewModel.toggle,
                viewModel::isPayPalVisible,
                viewModel.getPaymentOrigin(),
                viewModel.buildPayPalButtonHtml(),
            )
        }
    }
}
