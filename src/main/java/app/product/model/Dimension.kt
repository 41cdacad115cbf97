package app.product.model

import androidx.databinding.ObservableBoolean

/**
 * Represents a product option dimension.
 */
data class Dimension(
    val index: Int = 0,
    val choiceId: Long = 0,
    val text: String = "",
    val isEnabled: ObservableBoolean = ObservableBoolean(false),
    val options: List<Option> = emptyList(),
)
