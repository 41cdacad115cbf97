package app.product.model

import androidx.databinding.ObservableBoolean

/**
 * Represents an available option for a product.
 */
data class Option(
    val optionId: Long = 0,
    val text: String = "",
    val thumbnailUrl: String = "",
    val isEnabled: ObservableBoolean = ObservableBoolean(false),
    val isSelected: ObservableBoolean = ObservableBoolean(false),
    val hasStock: ObservableBoolean = ObservableBoolean(true),
    val backInStockNotificationEnabled: ObservableBoolean = ObservableBoolean(false)
)
