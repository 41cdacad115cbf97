/*
 * Observable binding state for a regionalization label: its text, empty by default, and its
 * visibility, hidden by default.
 */
package app.preview

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

data class RegionalizationModel(
    val text: ObservableField<String> = ObservableField(""),
    val isVisible: ObservableBoolean = ObservableBoolean(false)
)
