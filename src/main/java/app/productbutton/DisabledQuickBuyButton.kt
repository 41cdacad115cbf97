/*
 * Quick-buy look with isEnabled fixed to false, so onClick never reaches a callback.
 */
package app.productbutton

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.resource.ids.Drawables
import app.resource.ids.TranslationKeys

class DisabledQuickBuyButton: ProductButton(
    imageResource = ObservableInt(Drawables.quickBuyIcon),
    textResource = ObservableInt(TranslationKeys.quickBuy),
    isEnabled = ObservableBoolean(false),
    isImageVisible = ObservableBoolean(true),
    atTag = "quickbuyButton"
)
