/*
 * Holds display settings for a counter's value, unit and title text, with defaults from shared
 * style and colour resources.
 */
package ui.dealoftheday

import android.view.Gravity
import app.resources.ColorResources
import app.resources.StyleResources

/**
 * The default for titleTextSize follows the unitTextSize passed in, so giving only unitTextSize =
 * 14 also makes the title 14.
 */
data class CounterModel(
    val valueStyle: Int = StyleResources.counterValueStyle,
    val valueTextSize: Int = 20,
    val valuePadding: Int = 0,
    val unitStyle: Int = StyleResources.counterUnitStyle,
    val unitTextSize: Int = 12,
    val textColorResourceId: Int = ColorResources.defaultTextColor,
    val title: String = "",
    val titleGravity: Int = Gravity.LEFT,
    val titleTextSize: Int = unitTextSize
)
