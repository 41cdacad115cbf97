/*
 * Cart-styled button with add-to-cart text and no click callback, so clicks have no effect.
 */
package app.productbutton

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.resource.ids.Drawables
import app.resource.ids.TranslationKeys

class CartButton : ProductButton(
    imageResource = ObservableInt(Drawables.cartIcon),
    textResource = ObservableInt(TranslationKeys.addToCart),
    isImageVisible = ObservableBoolean(true),
    atTag = "cartButton"
)
