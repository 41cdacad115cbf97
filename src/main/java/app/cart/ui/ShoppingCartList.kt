/*
 * Renders the shopping cart screen as one column: a temporary error snackbar at the top, a
 * scrolling list of cart sections in the middle, and an optional checkout footer at the bottom.
 * The list picks a composable for each section by its ProductSection subtype. Most user actions go
 * to methods of the single ProductActionListener passed in. The footer's PayPal error callback
 * writes into the same local error state that the snackbar reads, so a PayPal failure appears at
 * the top of the screen and clears itself two seconds later.
 */
package app.cart.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart.callbacks.ProductActionListener
import app.cart.callbacks.SlimProductListener
import app.message2.MessageType
import app.message2.SnackbarMessageModel
import app.payment.GooglePayHelper
import app.ui.compose.SnackbarMessage
import com.velvevex.mobile.model.local.PaymentOption
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import product.detail.ProductSection
import typography.TypographyStyles

/**
 * The opt-in is required because animateItemPlacement, used on product rows, is experimental
 * Foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShoppingCartList(
    models: List<ProductSection>,
    shoppingCartNavigationListener: ProductActionListener,
    typography: TypographyStyles,
    showProceedToCheckout: Boolean,
    total: String,
    totalSuffix: String = "",
    totalTitle: String,
    totalLegalInfo: String,
    proceedToCheckoutText: String,
    paymentOptions: List<PaymentOption>,
    checkIfGooglePayIsAvailable: () -> Boolean,
    googlePayRequestCode: Int,
    googlePayHelper: GooglePayHelper?,
    allowedPaymentMethods: List<String>,
    shoppingListInCartClickListener: SlimProductListener,
    isGooglePayEnabled: Boolean,
    isPayPalEnabled: Boolean,
    uspText: String,
    trackNativePayDisplayed: (Boolean, String) -> Unit,
    editState: StateFlow<Boolean>,
    checkIfPayPalIsAvailable: () -> Boolean,
    baseUrlForPayPalIframe: String,
    payPalIframe: String,
) {
    // Holds the error text shared by the footer and the snackbar, where an empty string means no
    // error is shown; remember keeps it across recompositions only while this composable stays in
    // composition.
    val shoppingCartActionError = remember { mutableStateOf("") }

    Column(modifier = Modifier.fillMaxWidth()) {
        // Visibility follows the text: a non-empty message shows the snackbar, and resetting the
        // text to an empty string hides it with an animation.
        AnimatedVisibility(shoppingCartActionError.value.isNotEmpty()) {
            SnackbarMessage(
                SnackbarMessageModel(
                    messageType = MessageType.ERROR, message = shoppingCartActionError.value
                )
            )
            // Hide the error message again after two seconds
            LaunchedEffect(Unit) {
                // The effect is keyed on Unit, so it starts once each time the snackbar content
                // enters composition; a new message set while the snackbar is still visible does
                // not restart the countdown.
                delay(2000L)
                shoppingCartActionError.value = ""
            }
        }

        // weight(1f) makes the list fill the height left over by the snackbar and the footer,
        // which keeps the checkout footer below the list instead of being pushed off screen.
        LazyColumn(
            modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each row's key is its section's hashCode, which lets Compose track rows across list
            // updates and animate their movement.
            items(models.size, { models[it].hashCode() }) {
                // Any section subtype not matched below falls into the else branch and renders
                // nothing.
                when (val model = models[it]) {
                    is ProductSection.EndorsementMessage -> {
                        ShoppingCartEndorsementMessage(
                            model = model, typography = typography
                        )
                    }

                    is ProductSection.Message -> {
                        ShoppingCartMessage(
                            typography = typography,
                            model = model,
                            onMessageClick = shoppingCartNavigationListener::showMessage
                        )
                    }

                    is ProductSection.Product -> {
                        // Product rows get animateItemPlacement so that neighbouring rows slide
                        // when items move or are deleted; editState is passed through unchanged
                        // for the row to observe.
                        shoppingCartItem(
                            typography = typography,
                            productSection = model,
                            onEnergyLabelClick = shoppingCartNavigationListener::openProductPage,
                            onProductClick = shoppingCartNavigationListener::openProductDetail,
                            onUpdateCartQuantity = shoppingCartNavigationListener::updateQuantity,
                            onDeleteFromShoppingCart = shoppingCartNavigationListener::deleteProduct,
                            onAdditionalInfoClick = shoppingCartNavigationListener::openUrl,
                            modifier = Modifier.animateItemPlacement(),
                            deliveryOptionCallback = shoppingCartNavigationListener.deliveryOptionCallback,
                            deliveryServiceCallback = shoppingCartNavigationListener.deliveryServiceCallback,
                            editState = editState
                        )
                    }

                    is ProductSection.ShippingCostSummary -> {
                        // A summary whose entries are all invisible produces no row; an empty
                        // entry list does the same, because any returns false on an empty list.
                        if (model.shippingCostsAndCouponReductions.any { item -> item.isVisible }) {
                            ShippingCostAndCoupons(shippingCostSummary = model)
                        }
                    }

                    is ProductSection.StarText -> {
                        StarTextItem(
                            typography = typography,
                            model = model,
                            onStarTextClick = shoppingCartNavigationListener::openStaticPage
                        )
                    }

                    is ProductSection.ShoppingListInCart -> {
                        // flowOf wraps the section's current state in a flow that emits once,
                        // since ShoppingListInCart takes a flow rather than a plain value.
                        ShoppingListInCart(
                            shoppingListInCartState = flowOf(model.shoppingListInCartState),
                            shoppingListInCartClickListener = shoppingListInCartClickListener
                        )
                    }

                    else -> {}
                }
            }
        }

        // The footer is composed only when showProceedToCheckout is true; totalSuffix reaches it
        // as legalNote and is an empty string by default.
        if (showProceedToCheckout) {
            proceedToCheckoutView(
                typography = typography,
                totalTitle = totalTitle,
                total = total,
                totalLegalInfo = totalLegalInfo,
                proceedToCheckoutText = proceedToCheckoutText,
                legalNote = totalSuffix,
                paymentOptions = paymentOptions,
                onProceedToCheckoutClick = shoppingCartNavigationListener::onCheckoutClicked,
                checkIfGooglePayIsAvailable = checkIfGooglePayIsAvailable,
                onGooglePayClicked = shoppingCartNavigationListener::onGooglePayClicked,
                theme = googlePayRequestCode,
                googlePayHelper = googlePayHelper,
                allowedPaymentMethods = allowedPaymentMethods,
                isUspVisible = isGooglePayEnabled,
                isGooglePayAvailable = isPayPalEnabled,
                uspText = uspText,
                trackNativePayDisplayed = trackNativePayDisplayed,
                checkIfPayPalIsAvailable = checkIfPayPalIsAvailable,
                baseUrlForPayPalIframe = baseUrlForPayPalIframe,
                payPalIframe = payPalIframe,
                handlePayPalOrder = shoppingCartNavigationListener::submitOneClickOrder,
                showPayPalError = { error -> shoppingCartActionError.value = error },
                onPayPalClicked = shoppingCartNavigationListener::onPayPalClicked,
            )
        }
    }
}
