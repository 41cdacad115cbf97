/*
 * Text-only variant-choice button whose text key, dynamic text, enabled flag and click callback
 * all come from the caller.
 */
package app.productbutton

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

class ChooseVariantButton(
    isEnabled: ObservableBoolean,
    onChooseVariantButtonClick: (ProductButton) -> Unit,
    textResource: ObservableInt,
    dynamicText: String
) : ProductButton(
    textResource = textResource,
    isEnabled = isEnabled,
    onProductDetailButtonClick = onChooseVariantButtonClick,
    dynamicText = dynamicText,
    atTag = "chooseVariantButton"
)
