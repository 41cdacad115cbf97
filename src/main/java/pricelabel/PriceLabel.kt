package pricelabel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velvevex.mobile.model.local.product.PriceModel

/**
 * Forwards to priceLabelPrimary. The alignment is reduced to a single left-or-right flag on the
 * way.
 */
@Suppress("MagicNumber")
@Composable
fun PriceLabel(
    modifier: Modifier = Modifier,
    priceModel: PriceModel,
    withStrike: Boolean = true,
    isCompact: Boolean = false,
    position: PriceAlignment = PriceAlignment.PRIMARY_RIGHT_SECONDARY_LEFT,
) {
    // Only PriceAlignment.LEFT aligns to the start. PRIMARY_RIGHT_SECONDARY_LEFT and every other
    // value align to the end, so they render the same through this call.
    priceLabelPrimary(
        modifier = modifier,
        priceModel = priceModel,
        startAligned = position == PriceAlignment.LEFT,
    )
}
