package androidx.compose.animation

import V0.s_2
import V0.t_2
import z0.F_2
import z0.G_2
import z0.H_2
import z0.I_2
import z0.W_2
import z0.m_2
import z0.n_2

internal class b_2(val rootScope: e_2<*>) : G_2 {
    override fun n_2.c(
        measurables: List<m_2>,
        width: Int,
    ) = measurables.maxOfOrNull { it.I(width) } ?: 0

    override fun n_2.d(
        measurables: List<m_2>,
        width: Int,
    ) = measurables.maxOfOrNull { it.m(width) } ?: 0

    override fun n_2.e(
        measurables: List<m_2>,
        height: Int,
    ) = measurables.maxOfOrNull { it.X(height) } ?: 0

    override fun n_2.i(
        measurables: List<m_2>,
        height: Int,
    ) = measurables.maxOfOrNull { it.a0(height) } ?: 0

    override fun I_2.f(
        measurables: List<F_2>,
        constraints: Long,
    ): H_2 {
        var placeables = arrayOfNulls<W_2>(measurables.size)
        // Children whose parent data marks them as animating size are measured first.
        for (i in measurables.indices) {
            val measurable = measurables[i]
            if ((measurable.b() as? e_2.a_2)?.a() == true) {
                placeables[i] = measurable.c0(constraints)
            }
        }

        // Find the children that do not affect the animation size, and measure them after the size
        // animation measurement is complete.
        for (index in measurables.indices) {
            if (placeables[index] == null) {
                placeables[index] = measurables[index].c0(constraints)
            }
        }

        var maxWidth = placeables.filterNotNull().maxOfOrNull { it.O0() } ?: 0
        var maxHeight = placeables.filterNotNull().maxOfOrNull { it.B0() } ?: 0

        rootScope.l(s_2.a(maxWidth, maxHeight))

        return X0(maxWidth, maxHeight) {
            placeables.forEach {
                it?.let {
                    // Each child is aligned within the overall measured size.
                    val offset = rootScope.g().a(
                        s_2.a(it.O0(), it.B0()),
                        s_2.a(maxWidth, maxHeight),
                        t_2.Ltr
                    )
                    it.f(V0.n_2.j(offset), V0.n_2.k(offset))
                }
            }
        }
    }
}
