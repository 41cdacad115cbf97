/*
 * Product button that shows the cart icon and add-to-cart text and passes clicks to the caller's
 * callback.
 */
package app.productbutton

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.resource.ids.Drawables
import app.resource.ids.TranslationKeys

/**
 * The caller owns isEnabled, so changing it elsewhere turns clicks on or off.
 */
class AddToCartButton(
    isEnabled: ObservableBoolean,
    onAddToShoppingCartButtonClick: (ProductButton) -> Unit
) : ProductButton(
    imageResource = ObservableInt(Drawables.cartIcon),
    textResource = ObservableInt(TranslationKeys.addToCart),
    isEnabled = isEnabled,
    isImageVisible = ObservableBoolean(true),
    onProductDetailButtonClick = onAddToShoppingCartButtonClick,
    contentDescription = ObservableInt(TranslationKeys.addToCart),
    atTag = "cartButton"
)
