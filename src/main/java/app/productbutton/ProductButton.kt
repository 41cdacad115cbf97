/*
 * Base for every product action button: each subclass fixes its icon, text, tag and callback
 * through these constructor defaults, and exposes them as observable fields a layout can bind.
 */
package app.productbutton

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * Defaults give an enabled, visible, text-only button whose click does nothing.
 */
sealed class ProductButton(
    val imageResource: ObservableInt = ObservableInt(0),
    val textResource: ObservableInt = ObservableInt(0),
    val isEnabled: ObservableBoolean = ObservableBoolean(true),
    val visibility: ObservableField<Int> = ObservableField(View.VISIBLE),
    val isImageVisible: ObservableBoolean = ObservableBoolean(false),
    val isTextVisible: ObservableBoolean = ObservableBoolean(true),
    private val onProductDetailButtonClick: (ProductButton) -> Unit = {},
    val contentDescription: ObservableInt = ObservableInt(0),
    val dynamicText: String = "",
    val atTag: String = ""
) {
    fun onClick(view: View) {
        // Clicks are dropped while disabled; the view argument is not used.
        if (isEnabled.get()) {
            onProductDetailButtonClick.invoke(this)
        }
    }
}
