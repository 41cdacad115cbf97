package app.ui.compose

import com.velvevex.mobile.cake.databinding.LayoutSignetListBinding

internal object NoOpBindingBlock {
    /**
     * There is nothing to clear on reset, because the update block sets the signet list again.
     */
    val instance: (LayoutSignetListBinding) -> Unit = {}
}
