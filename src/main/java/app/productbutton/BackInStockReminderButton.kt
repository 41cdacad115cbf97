/*
 * Back-in-stock button with fixed notify text and no callback, so clicks do nothing.
 */
package app.productbutton

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.resource.ids.Drawables
import app.resource.ids.TranslationKeys

/**
 * It shares its atTag with BackInStockButton.
 */
class BackInStockReminderButton : ProductButton(
    imageResource = ObservableInt(Drawables.backInStockIcon),
    textResource = ObservableInt(TranslationKeys.backInStockNotify),
    isImageVisible = ObservableBoolean(true),
    atTag = "backInStockReminderButton"
)
