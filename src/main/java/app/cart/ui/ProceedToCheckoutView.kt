/*
 * Builds the cart's checkout footer in Compose: a USP row, a total-price row, optional Google Pay
 * and PayPal buttons, a proceed-to-checkout button, payment option icons and a legal note.
 * proceedToCheckoutView owns one expanded-sheet flag and passes it down to
 * proceedToCheckoutButtons under the parameter name isGooglePayAvailable. The PayPal button flips
 * that flag through its trackPayPalDisplayed callback. While the flag is true, the USP, the total
 * and the Google Pay button are left out, and the PayPal WebView grows to screen height. Each
 * wallet reports whether it was shown through trackNativePayDisplayed, tagged "gpay" or "paypal".
 */
package app.cart.ui

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.R
import app.payment.GooglePayHelper
import app.payment.PayPalBridge
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import app.pay.ButtonTheme
import app.pay.ButtonType
import app.pay.PayButton
import com.velvevex.mobile.model.local.PaymentOption
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.OneClickRequestData
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.checkout.PayPalError
import org.json.JSONArray
import typography.TypographyStyles
import java.util.Locale

/**
 * Lays out the wallet buttons and the proceed button in a fixed order: Google Pay, then PayPal,
 * then proceed. Here isGooglePayAvailable carries the caller's expanded-sheet flag, not a wallet
 * check. For each wallet code missing from allowedPaymentMethods, it reports "not displayed"
 * straight away.
 */
@Composable
private fun proceedToCheckoutButtons(
    modifier: Modifier,
    totalTitle: String,
    onProceedToCheckoutClick: () -> Unit,
    checkIfGooglePayIsAvailable: () -> Boolean,
    onGooglePayClicked: () -> Unit,
    theme: Int,
    googlePayHelper: GooglePayHelper?,
    allowedPaymentMethods: List<String>,
    trackNativePayDisplayed: (Boolean, String) -> Unit,
    checkIfPayPalIsAvailable: () -> Boolean,
    baseUrlForPayPalIframe: String,
    payPalIframe: String,
    handlePayPalOrder: (OneClickRequestData) -> Unit,
    showPayPalError: (String) -> Unit,
    onPayPalClicked: () -> Unit,
    isGooglePayAvailable: Boolean,
    trackPayPalDisplayed: (Boolean) -> Unit,
    typography: TypographyStyles,
) {
    // widthIn caps the column at 750dp so the buttons do not stretch across wide screens. The
    // caller centres it through the passed modifier.
    Column(
        modifier = modifier.then(Modifier.widthIn(max = 750.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // "9018" is the Google Pay payment method code
        if (allowedPaymentMethods.contains("9018")) {
            // The Google Pay button is left out while the PayPal sheet is expanded, or when there
            // is no helper. In either case nothing is tracked for "gpay" in this pass.
            if (!isGooglePayAvailable && googlePayHelper != null) {
                googlePayButton(
                    isAvailable = checkIfGooglePayIsAvailable,
                    onGooglePayClicked = onGooglePayClicked,
                    theme = theme,
                    googlePayHelper = googlePayHelper,
                    trackNativePayDisplayed = trackNativePayDisplayed,
                )
            }
        } else {
            // A missing "9018" code still produces a tracking call with false, so analytics record
            // the wallet as absent rather than silent.
            trackNativePayDisplayed(false, "gpay")
        }

        // "9003" is the PayPal payment method code
        if (allowedPaymentMethods.contains("9003")) {
            // PayPal receives the expanded flag as isGooglePayAvailable and trackPayPalDisplayed
            // as onPayPalPreview. This lets the WebView itself expand or collapse the sheet.
            payPalButton(
                isAvailable = checkIfPayPalIsAvailable,
                payPalIframe = payPalIframe,
                baseUrlForPayPalIframe = baseUrlForPayPalIframe,
                handlePayPalOrder = handlePayPalOrder,
                showPayPalError = showPayPalError,
                trackNativePayDisplayed = trackNativePayDisplayed,
                googlePayHelper = googlePayHelper,
                onPayPalClicked = onPayPalClicked,
                isGooglePayAvailable = isGooglePayAvailable,
                onPayPalPreview = trackPayPalDisplayed,
                checkIfGooglePayIsAvailable = checkIfGooglePayIsAvailable,
            )
        } else {
            trackNativePayDisplayed(false, "paypal")
        }

        // The proceed button is always shown, whatever wallets are allowed. The text it shows is
        // passed in as totalTitle, which the caller fills from proceedToCheckoutText.
        Button(
            onClick = { onProceedToCheckoutClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                .height(40.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.button_background),
            ),
        ) {
            // Locale.ROOT keeps the upper-casing the same on every device, so locale-specific
            // rules such as the Turkish dotted i do not change the label.
            Text(
                text = totalTitle.uppercase(Locale.ROOT),
                color = colorResource(R.color.button_text),
                style = typography.titleMedium(),
            )
        }
    }
}

/**
 * Public entry point for the checkout footer. Most parameters are passed through unchanged to
 * proceedToCheckoutButtons. This function's own isGooglePayAvailable only picks the USP icon.
 */
@Composable
fun proceedToCheckoutView(
    typography: TypographyStyles,
    totalTitle: String,
    total: String,
    totalLegalInfo: String,
    proceedToCheckoutText: String,
    legalNote: String,
    paymentOptions: List<PaymentOption>,
    onProceedToCheckoutClick: () -> Unit,
    checkIfGooglePayIsAvailable: () -> Boolean,
    onGooglePayClicked: () -> Unit,
    theme: Int,
    googlePayHelper: GooglePayHelper?,
    allowedPaymentMethods: List<String>,
    isUspVisible: Boolean,
    isGooglePayAvailable: Boolean,
    uspText: String,
    trackNativePayDisplayed: (Boolean, String) -> Unit,
    checkIfPayPalIsAvailable: () -> Boolean,
    baseUrlForPayPalIframe: String,
    payPalIframe: String,
    handlePayPalOrder: (OneClickRequestData) -> Unit,
    showPayPalError: (String) -> Unit,
    onPayPalClicked: () -> Unit,
) {
    // Starts false, so the compact layout shows first. Only the PayPal bridge callbacks change it:
    // true on a PayPal click, false on a PayPal error.
    var isExtendedBottomSheetVisible by remember { mutableStateOf(false) }

    Column {
        // The USP row needs both the caller's flag and a collapsed sheet. Once PayPal expands, the
        // row disappears even if isUspVisible is true.
        if (isUspVisible && !isExtendedBottomSheetVisible) {
            usp(
                isGooglePayAvailable = isGooglePayAvailable,
                uspText = uspText,
                typography = typography,
            )
        }

        if (!isExtendedBottomSheetVisible) {
            totalPrice(
                totalTitle = totalTitle,
                total = total,
                totalLegalInfo = totalLegalInfo,
                typography = typography,
            )
        }
        // The expanded flag is passed where the callee expects isGooglePayAvailable. The lambda
        // writes straight back into the remembered state, which recomposes this whole column.
        proceedToCheckoutButtons(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            totalTitle = proceedToCheckoutText,
            onProceedToCheckoutClick = onProceedToCheckoutClick,
            checkIfGooglePayIsAvailable = checkIfGooglePayIsAvailable,
            onGooglePayClicked = onGooglePayClicked,
            theme = theme,
            googlePayHelper = googlePayHelper,
            allowedPaymentMethods = allowedPaymentMethods,
            trackNativePayDisplayed = trackNativePayDisplayed,
            checkIfPayPalIsAvailable = checkIfPayPalIsAvailable,
            baseUrlForPayPalIframe = baseUrlForPayPalIframe,
            payPalIframe = payPalIframe,
            handlePayPalOrder = handlePayPalOrder,
            showPayPalError = showPayPalError,
            onPayPalClicked = onPayPalClicked,
            isGooglePayAvailable = isExtendedBottomSheetVisible,
            trackPayPalDisplayed = { isExtendedBottomSheetVisible = it },
            typography = typography,
        )

        // The payment option row is skipped for an empty list rather than drawn as an empty strip.
        if (paymentOptions.isNotEmpty()) {
            PaymentOptions(
                paymentOptions = paymentOptions,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // An empty legal note adds no Text and no padding.
        if (legalNote.isNotEmpty()) {
            Text(
                text = legalNote,
                color = colorResource(R.color.text_primary),
                style = typography.caption(),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            )
        }
    }
}

/**
 * Draws a 1dp divider, then a row with the title and legal info stacked on the left and the amount
 * on the right. SpaceBetween pushes the two groups to opposite edges.
 */
@Composable
private fun totalPrice(
    totalTitle: String,
    total: String,
    totalLegalInfo: String,
    typography: TypographyStyles,
) {
    Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(1.dp)
        .background(colorResource(R.color.divider)),)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(
                text = totalTitle,
                color = colorResource(R.color.text_primary),
                style = typography.titleMedium(),
            )
            Text(
                text = totalLegalInfo,
                color = colorResource(R.color.text_primary),
                style = typography.caption(),
            )
        }
        Text(
            text = total,
            modifier = Modifier,
            color = colorResource(R.color.text_primary),
            style = typography.headline(),
        )
    }
}

/**
 * Draws a divider and a centred icon-plus-text row. The icon has no content description, so screen
 * readers read only uspText.
 */
@Composable
private fun usp(
    isGooglePayAvailable: Boolean,
    uspText: String,
    typography: TypographyStyles,
) {
    Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(1.dp)
        .background(colorResource(R.color.usp_divider)),)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The active or inactive drawable follows the caller's isGooglePayAvailable, not the
        // expanded-sheet flag.
        Image(
            painter = painterResource(
                if (isGooglePayAvailable) {
                    R.drawable.ic_usp_active
                } else {
                    R.drawable.ic_usp_inactive
                },
            ),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
        )

        Text(
            text = uspText,
            modifier = Modifier,
            color = colorResource(R.color.usp_text),
            style = typography.bodyMedium(),
        )
    }
}

/**
 * Shows the native Google Pay button only when both the caller's availability check and the
 * helper's asynchronous readiness result are true. Every branch reports its outcome under "gpay".
 */
@Composable
private fun googlePayButton(
    isAvailable: () -> Boolean,
    onGooglePayClicked: () -> Unit,
    theme: Int,
    googlePayHelper: GooglePayHelper,
    trackNativePayDisplayed: (Boolean, String) -> Unit,
) {
    // Starts false, so until checkReadyToPay answers, the button is hidden and false is tracked.
    val isReadyToPay = remember { mutableStateOf(false)}
    // The callback writes into remembered state. When readiness arrives, this triggers a
    // recomposition that can show the button.
    googlePayHelper.checkReadyToPay { ready ->
        isReadyToPay.value = ready
    }
    // isAvailable() is evaluated on every recomposition, not cached. A change in its answer takes
    // effect on the next pass.
    if (isAvailable() && isReadyToPay.value) {
        trackNativePayDisplayed(true, "gpay")
        // theme 2 selects the light button, anything else the dark one
        val buttonTheme = when (theme) {
            2 -> ButtonTheme.Light
            else -> ButtonTheme.Dark
        }
        // allowedPaymentMethods is a JSON array string holding one entry, the helper's card
        // payment method. The result looks like "[{...}]".
        PayButton(
            onClick = onGooglePayClicked,
            allowedPaymentMethods = JSONArray()
                .put(googlePayHelper.cardPaymentMethod())
                .toString(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
            buttonTheme = buttonTheme,
            buttonType = ButtonType.Pay,
            cornerRadius = 2.dp,
            enabled = true,
        )
    } else {
        trackNativePayDisplayed(false, "gpay")
    }
}

/**
 * Hosts the PayPal button as HTML in a WebView and connects its JavaScript to Kotlin through
 * PayPalBridge. The SuppressLint annotation covers turning on JavaScript in onCreated. Height and
 * padding animate between a small collapsed strip and a full-screen expanded sheet.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun payPalButton(
    isAvailable: () -> Boolean,
    payPalIframe: String,
    baseUrlForPayPalIframe: String,
    handlePayPalOrder: (OneClickRequestData) -> Unit,
    showPayPalError: (String) -> Unit,
    trackNativePayDisplayed: (Boolean, String) -> Unit,
    googlePayHelper: GooglePayHelper? = null,
    onPayPalClicked: () -> Unit,
    isGooglePayAvailable: Boolean,
    onPayPalPreview: (Boolean) -> Unit,
    checkIfGooglePayIsAvailable: () -> Boolean,
) {
    // Despite its name, this holds "Google Pay is ready and available", which hides PayPal.
    // isGooglePayAvailableValue instead turns true once the PayPal page has finished loading.
    val isPayPalAvailable = remember { mutableStateOf(false) }
    val isGooglePayAvailableValue = remember { mutableStateOf(false) }
    if (googlePayHelper != null) {
        // PayPal is hidden while Google Pay is ready and available
        googlePayHelper.checkReadyToPay { ready ->
            isPayPalAvailable.value = ready && checkIfGooglePayIsAvailable()
        }
    }
    // Example: if isAvailable() returns true and the readiness callback gave true while
    // checkIfGooglePayIsAvailable() also returned true, isVisible is false and no WebView is
    // composed.
    val isVisible = isAvailable() && !isPayPalAvailable.value
    // The PayPal outcome is tracked on every recomposition, including the hidden case.
    trackNativePayDisplayed(isVisible, "paypal")
    // The HTML is loaded with the given base URL, so relative links and script sources in the HTML
    // resolve against it.
    val webViewState = rememberWebViewStateWithHTMLData(
        data = payPalIframe,
        baseUrl = baseUrlForPayPalIframe,
    )
    val displayMetrics = LocalContext.current.resources.displayMetrics
    // Example: heightPixels 2400 at density 3.0 gives 800dp for the expanded height.
    val screenHeight = (displayMetrics.heightPixels / displayMetrics.density).dp
    // Padding drops to 0dp when expanded, so the sheet reaches the screen edges. The label names
    // the animation for tooling.
    val horizontalPadding: Dp by animateDpAsState(
        targetValue = if (isGooglePayAvailable) { 0.dp } else { 16.dp },
        label = "payPalHorizontalPadding"
    )
    // collapsed: small until the page has loaded; expanded: full screen height
    val height: Dp by animateDpAsState(
        targetValue = if (!isGooglePayAvailable) {
            if (isGooglePayAvailableValue.value) { 60.dp } else { 10.dp }
        } else {
            // The display height, converted from pixels to dp, is the target for the expanded
            // state.
            screenHeight
        },
        label = "payPalHeight"
    )
    if (isVisible) {
        // The fully qualified Accompanist WebView avoids a clash with the imported
        // android.webkit.WebView. The bridge is exposed to page scripts as "paymentHandler". A
        // PayPal click expands the sheet before onPayPalClicked runs. An error collapses it again
        // and passes errorMessage to showPayPalError. Payment details go straight to
        // handlePayPalOrder without changing the sheet.
        com.google.accompanist.web.WebView(
            state = webViewState,
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .padding(
                    start = horizontalPadding,
                    end = horizontalPadding,
                    bottom = 8.dp
                ),
            onCreated = { webView ->
                webView.settings.javaScriptEnabled = true
                webView.settings.javaScriptCanOpenWindowsAutomatically = true
                webView.settings.builtInZoomControls = false
                webView.addJavascriptInterface(
                    PayPalBridge(
                        payPalButtonClicked = {
                            onPayPalPreview(true)
                            onPayPalClicked()
                        },
                        payPalPaymentDetails = handlePayPalOrder,
                        payPalError = { payPalError: PayPalError ->
                            onPayPalPreview(false)
                            showPayPalError(payPalError.errorMessage)
                        },
                    ),
                    "paymentHandler",
                )
            },
            client = object : AccompanistWebViewClient() {
                // The base implementation is called first so the Accompanist state keeps its own
                // page tracking.
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // Grows the collapsed strip from 10dp to 60dp. It is set only here and never
                    // reset to false, so a later reload keeps the 60dp height.
                    isGooglePayAvailableValue.value = true
                }
            },
        )
    }
}
