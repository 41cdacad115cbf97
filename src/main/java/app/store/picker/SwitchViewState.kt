package app.store.picker

import androidx.annotation.DrawableRes

/**
 * Describes one switch row: visibility, checked state, label and icon, with iconId defaulting to
 * -1 rather than a drawable.
 */
data class SwitchViewState(
    val isVisible: Boolean = false,
    val isSelected: Boolean = false,
    val title: String = "",
    @DrawableRes val iconId: Int = -1,
)
