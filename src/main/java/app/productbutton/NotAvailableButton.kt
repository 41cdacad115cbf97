/*
 * Disabled, text-only button with no icon, tag or callback.
 */
package app.productbutton

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.resource.ids.TranslationKeys

class NotAvailableButton : ProductButton(
    textResource = ObservableInt(TranslationKeys.notAvailable),
    isEnabled = ObservableBoolean(false)
)
