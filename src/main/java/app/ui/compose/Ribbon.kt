/*
 * Embeds a data-bound Android ribbon view in Compose. After inflation and on later updates, it
 * pushes the ribbon model, the highlighted flag and the count into the binding. By default, count
 * is 2dp converted to whole pixels.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.ui.helpers.dpToPxRounded
import app.ui.binding4.RibbonBinding as ItemRibbonBinding
import com.velvevex.mobile.model.local.product.RibbonModel

@Composable
fun Ribbon(
    modifier: Modifier = Modifier,
    ribbonModel: RibbonModel,
    highlighted: Boolean = true,
    count: Int = 2.dpToPxRounded()
) {
    // Inflate with data binding and set its data.
    AndroidViewBinding(ItemRibbonBinding::inflate, modifier = modifier, onReset = {}) {
        setRibbon(ribbonModel)
        setHighlighted(highlighted)
        setCount(count)
    }
}
