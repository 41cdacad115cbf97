/*
 * Text-only, enabled button that forwards clicks to the caller.
 */
package app.productbutton

import androidx.databinding.ObservableInt
import app.resource.ids.TranslationKeys

class OnlineshopVersionButton(
    onOnlineshopVersionButtonClick: (ProductButton) -> Unit
) : ProductButton(
    textResource = ObservableInt(TranslationKeys.onlineshopVersion),
    onProductDetailButtonClick = onOnlineshopVersionButtonClick
)
