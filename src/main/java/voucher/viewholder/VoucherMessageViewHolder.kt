/*
 * Shows a cart error message in a recycler row by hosting the InfoMessage composable in a
 * ComposeView. Each bind replaces the content, and every row's click goes to the one callback
 * given at construction.
 */
package voucher.viewholder

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.ui.compose.InfoMessage
import com.velvevex.mobile.model.remote.cart.error.Message

class VoucherMessageViewHolder(
    private val composeView: ComposeView,
    private val onMessageClick: () -> Unit
) : RecyclerView.ViewHolder(composeView) {

    init {
        // The strategy is applied once, when the holder is created, not on
        // every bind.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    fun bind(message: Message) {
        composeView.setContent {
            InfoMessage(message, onMessageClick)
        }
    }
}
