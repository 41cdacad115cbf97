/*
 * Holds one option whose enabled and selected flags are observable for data binding.
 */
package app.product.model2

import androidx.databinding.ObservableBoolean

data class Option(
    val optionId: Long = 0,
    val text: String = "",
    val isEnabled: ObservableBoolean = ObservableBoolean(false),
    val isSelected: ObservableBoolean = ObservableBoolean(false),
)
