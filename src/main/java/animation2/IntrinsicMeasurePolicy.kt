/*
 * Answers each intrinsic query with the largest value any child reports, and measures every child
 * with the same constraints. The four intrinsic overrides share one pattern: 0 for no measurables,
 * otherwise the maximum of one call per child. The measure override also writes the resulting size
 * into the shared SizeHolder.sizeState, so readers of that state see the latest measure pass. The
 * lambda handed to X0 calls f(0, 0) on every placeable in list order.
 */
package animation2

import V0.s_2
import z0.F_2
import z0.G_2
import z0.H_2
import z0.I_2
import z0.m_2
import z0.n_2

internal class IntrinsicMeasurePolicy(
    private val scope: SizeHolder
) : G_2 {
    /**
     * Seeds max with the first child so the loop can start at index 1. A single child returns its
     * own value unchanged.
     */
    override fun n_2.c(measurables: List<m_2>, width: Int): Int {
        if (measurables.isEmpty()) {
            return 0
        }
        var max = measurables.first().I(width)
        for (index in 1..measurables.lastIndex) {
            val new = measurables[index].I(width)
            if (new > max) {
                max = new
            }
        }
        return max
    }

    override fun n_2.d(measurables: List<m_2>, width: Int): Int {
        if (measurables.isEmpty()) {
            return 0
        }
        var max = measurables.first().m(width)
        for (index in 1..measurables.lastIndex) {
            val new = measurables[index].m(width)
            if (new > max) {
                max = new
            }
        }
        return max
    }

    override fun n_2.e(measurables: List<m_2>, height: Int): Int {
        if (measurables.isEmpty()) {
            return 0
        }
        var max = measurables.first().X(height)
        for (index in 1..measurables.lastIndex) {
            val new = measurables[index].X(height)
            if (new > max) {
                max = new
            }
        }
        return max
    }

    override fun I_2.f(
        measurables: List<F_2>,
        constraints: Long
    ): H_2 {
        val placeables = measurables.map { measurable ->
            measurable.c0(constraints)
        }
        // Width and height are maxed independently. Children with O0 100, B0 20 and O0 60, B0 40
        // yield maxWidth 100 and maxHeight 40. No children yield 0 by 0.
        val maxWidth = placeables.maxByOrNull { it.O0() }?.O0() ?: 0
        val maxHeight = placeables.maxByOrNull { it.B0() }?.B0() ?: 0
        // Publish the largest measured size before placing
        scope.sizeState.value = s_2.a(maxWidth, maxHeight)
        return X0(maxWidth, maxHeight) {
            placeables.forEach { placeable ->
                placeable.f(0, 0)
            }
        }
    }

    override fun n_2.i(measurables: List<m_2>, height: Int): Int {
        if (measurables.isEmpty()) {
            return 0
        }
        var max = measurables.first().a0(height)
        for (index in 1..measurables.lastIndex) {
            val new = measurables[index].a0(height)
            if (new > max) {
                max = new
            }
        }
        return max
    }
}
