/*
 * Holds one choice: index, id, label, observable enabled flag and its options.
 */
package app.product.model2

import androidx.databinding.ObservableBoolean

data class Choice(
    val index: Int = 0,
    val choiceId: Long = 0,
    val text: String = "",
    val isEnabled: ObservableBoolean = ObservableBoolean(false),
    val options: List<Option> = emptyList()
)
