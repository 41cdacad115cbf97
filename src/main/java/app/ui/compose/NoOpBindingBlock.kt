/*
 * Shares one empty callback, used as a no-op binding reset.
 */
package app.ui.compose

import app.ui.binding4.SignetListBinding as LayoutSignetListBinding

internal object NoOpBindingBlock {
    val instance: (LayoutSignetListBinding) -> Unit = {}
}
