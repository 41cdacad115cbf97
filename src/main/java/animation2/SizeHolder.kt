/*
 * Keeps sizeState, which IntrinsicMeasurePolicy overwrites on every measure pass.
 */
package animation2

import A.g0_2
import T.g1_2
import T.l0_2
import V0.r_2

internal class SizeHolder(
    private var transition: g0_2<k_2>
) : e_2 {
    val sizeState: l0_2<r_2> = g1_2.j(r_2.b.a())
}
