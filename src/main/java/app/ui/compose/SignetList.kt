/*
 * Embeds the view-based signet list layout in Compose, inflating its binding and passing in the
 * model.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.velvevex.mobile.model.local.product.SignetListModel

/**
 * Signet list compose widget.
 */
@Composable
fun SignetList(
    modifier: Modifier = Modifier,
    signetModels: SignetListModel,
) {
    AndroidViewBinding(
        factory = SignetBindingInflater.instance,
        modifier = modifier,
        onReset = NoOpBindingBlock.instance
    ) {
        // Runs on the update path, so a changed model is pushed into the existing binding.
        setSignetList(signetModels)
    }
}
