/*
 * Measures each child with the parent's constraints unchanged and stacks them top to bottom, each
 * centred horizontally within the full maximum width.
 */
package ui.dealoftheday

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

object ColumnLayout : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = measurables.map { measurable ->
            measurable.measure(constraints)
        }
        // Height is the sum of the child heights capped at maxHeight, and children past the cap
        // are still placed below it: heights 40 and 60 with maxHeight 80 give a height of 80, with
        // the second child at y 40.
        return layout(
            constraints.maxWidth, // max width
            minOf(placeables.sumOf { it.height }, constraints.maxHeight) // min height between the total height and the max height
        ) {
            var positionY = 0
            placeables.forEach { placeable ->
                placeable.placeRelative(
                    x = (constraints.maxWidth - placeable.width) / 2,
                    y = positionY
                )
                positionY += placeable.height
            }
        }
    }
}
