package app.scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach

internal object ScrollPointerCalculator : PointerCalculator {
    override fun Density.calculateCentroidOffset(
        event: PointerEvent,
        bounds: IntSize
    ): Offset {
        var sum = Offset.Zero
        event.changes.fastForEach { sum += it.scrollDelta }

        // Example: a scroll delta of (0,1); at density 2, gapHeight is 128px, giving (0,-128).
        val gapHeight = 64.dp.toPx()

        // Sum of the scroll deltas scaled by -64dp in pixels
        return sum * -gapHeight
    }
}
