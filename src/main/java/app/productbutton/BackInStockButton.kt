/*
 * Product button for back-in-stock notifications that shows a bell-style icon and forwards clicks
 * to the caller.
 */
package app.productbutton

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.resource.ids.Drawables
import app.resource.ids.TranslationKeys

class BackInStockButton(
    isRegisteredForBackInStockNotifications: Boolean,
    onBackInStockNotificationButtonClick: (ProductButton) -> Unit
) : ProductButton(
    imageResource = ObservableInt(Drawables.backInStockIcon),
    textResource = if (isRegisteredForBackInStockNotifications) {
        /**
         * The text is picked once at construction from a plain Boolean, so it does not change if
         * registration changes later.
         */
        ObservableInt(TranslationKeys.backInStockRegistered)
    } else {
        ObservableInt(TranslationKeys.backInStockNotify)
    },
    isImageVisible = ObservableBoolean(true),
    onProductDetailButtonClick = onBackInStockNotificationButtonClick,
    atTag = "backInStockReminderButton"
)
