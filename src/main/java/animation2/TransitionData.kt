package animation2

import B0.S_2

/**
 * Data used to define how the enter and exit of a layout work.
 */
data class TransitionData(
    val fade: m_2? = null,
    val slide: w_2? = null,
    val changeSize: ChangeSizeData? = null,
    val scale: t_2? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any, S_2<*>> = emptyMap()
)
