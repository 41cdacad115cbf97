/*
 * Shows a Google Pay PayButton in Compose through AndroidView. The factory creates the view and
 * initializes it with the theme, type, corner radius in pixels and allowed payment methods. The
 * update lambda then sets the view's enabled look and click handler from the current arguments.
 */
package app.pay

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton

@Composable
fun PayButton(
    onClick: () -> Unit,
    allowedPaymentMethods: String,
    modifier: Modifier = Modifier,
    buttonTheme: ButtonTheme = ButtonTheme.Dark,
    buttonType: ButtonType = ButtonType.Buy,
    cornerRadius: Dp = 100.dp,
    enabled: Boolean = true,
) {
    // ButtonOptions takes the radius in whole pixels, so the dp value is scaled by the current
    // density and truncated. For example, 100.dp at density 2.75 gives 275 px.
    val cornerRadiusPx = with(LocalDensity.current) {
        cornerRadius.toPx().toInt()
    }

    val factory = remember(buttonTheme, buttonType, cornerRadiusPx, allowedPaymentMethods) {
        { context: Context ->
            PayButton(context).apply {
                initialize(
                    ButtonOptions.newBuilder()
                        .setButtonTheme(buttonTheme.getValue())
                        .setButtonType(buttonType.getValue())
                        .setCornerRadius(cornerRadiusPx)
                        .setAllowedPaymentMethods(allowedPaymentMethods)
                        .build()
                )
            }
        }
    }

    // A disabled button is drawn at half opacity and its click listener is removed, so taps do
    // nothing. Enabling it attaches a new listener that wraps the current onClick.
    val update = remember(enabled, onClick) {
        { view: PayButton ->
            view.alpha = if (enabled) 1.0f else 0.5f
            view.isEnabled = enabled
            if (enabled) {
                view.setOnClickListener(PayButtonClickListener(onClick))
            } else {
                view.setOnClickListener(null)
            }
        }
    }

    AndroidView(
        factory = factory,
        update = update,
        modifier = modifier,
    )
}
