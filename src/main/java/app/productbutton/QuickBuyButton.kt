/*
 * Enabled quick-buy button with icon and text that forwards clicks to the caller.
 */
package app.productbutton

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.resource.ids.Drawables
import app.resource.ids.TranslationKeys

/**
 * The quick-buy key serves as both text and content description.
 */
class QuickBuyButton(
    onQuickBuyButtonClick: (ProductButton) -> Unit
) : ProductButton(
    imageResource = ObservableInt(Drawables.quickBuyIcon),
    textResource = ObservableInt(TranslationKeys.quickBuy),
    isImageVisible = ObservableBoolean(true),
    onProductDetailButtonClick = onQuickBuyButtonClick,
    contentDescription = ObservableInt(TranslationKeys.quickBuy),
    atTag = "quickbuyButton"
)
