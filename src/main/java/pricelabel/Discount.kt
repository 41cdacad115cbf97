/*
 * Shows a discount block only when the observable discount text has content: a phrase label
 * stacked above the discount value, both start-aligned in a column. The value's background and
 * text colors come from the price model's color scheme, and the caller's modifier is chained after
 * that background and padding.
 */
package pricelabel

import android.text.Spanned
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.databinding.ObservableField
import com.velvevex.mobile.model.local.product.PriceModel
import components.StyledText
import resources.PriceColors
import ui.theme.LabelTextStyles

@Composable
fun Discount(
    modifier: Modifier = Modifier,
    discountPhrase: String = "",
    discountText: ObservableField<out Spanned?>,
    colorScheme: PriceModel.PriceModelColorScheme,
) {
    // Compose does not track ObservableField, so a later change reaches this only when the caller
    // recomposes.
    val currentDiscount = discountText.get()
    // A null or zero-length value hides the whole block, phrase included.
    if (currentDiscount.isNullOrEmpty().not()) {
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            PriceLabelText(
                modifier = Modifier
                    .padding(bottom = 2.dp),
                text = discountPhrase,
                style = LabelTextStyles.smallBold,
                color = colorResource(PriceColors.discountLabel),
                textAlign = TextAlign.Start,
                maxLines = 2,
            )
            // Converting the Spanned to a String passes plain text to StyledText, without its
            // spans.
            StyledText(
                modifier = Modifier
                    .background(colorResource(colorScheme.priceHighlightBackgroundColorResource))
                    .padding(3.dp)
                    .then(modifier),
                text = discountText.get().toString(),
                style = LabelTextStyles.smallBold.copy(
                    color = colorResource(colorScheme.priceHighlightForegroundColorResource),
                    textAlign = TextAlign.Start,
                ),
                maxLines = 2,
            )
        }
    }
}
