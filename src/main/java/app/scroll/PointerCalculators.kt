package app.scroll

import uinode.PointerHostNode

/**
 * Every pointer host node uses the single scroll-based pointer calculator.
 */
internal fun PointerHostNode.pointerCalculator(): PointerCalculator = ScrollPointerCalculator
