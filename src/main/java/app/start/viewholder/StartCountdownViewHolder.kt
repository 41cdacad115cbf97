/*
 * Renders a countdown in Compose inside a RecyclerView row that spans every column of a staggered
 * grid. The constructor fixes how long the composition lives and requests full span. bind then
 * sets new content, which picks a layout from the width available and passes the headline and
 * target URL up when the countdown is clicked.
 */
package app.start.viewholder

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.velvevex.eci.service.viewstatemodel.start.StartCountdownModel
import countdown.Countdown
import countdown.CountdownLayout

class StartCountdownViewHolder(
    private val composeView: ComposeView,
    private val onClickCountdown: (String, String) -> Unit
) : RecyclerView.ViewHolder(composeView) {

    init {
        // The composition is disposed only when the lifecycle of the view tree is destroyed, not
        // when the row is detached or recycled.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setFullSpan()
    }

    private fun setFullSpan() {
        // If layout params aren't set yet, or belong to a different layout manager, nothing is
        // changed and the row keeps a single span.
        composeView.layoutParams?.let { layoutParams ->
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    fun bind(startCountdownModel: StartCountdownModel) {
        composeView.setContent {
            BoxWithConstraints {
                // Wide containers get the regular layout, narrow ones the compact one
                val countdownLayout =
                    if (maxWidth.value >= 600F) CountdownLayout.Regular else CountdownLayout.Compact
                // For example, a 360 dp wide container gets Compact and an 800 dp one gets
                // Regular, because maxWidth.value is measured in dp.
                Countdown(
                    startCountdownModel.countdownModel,
                    {
                        onClickCountdown(
                            startCountdownModel.countdownModel.headline,
                            startCountdownModel.countdownModel.targetUrl
                        )
                    },
                    countdownLayout
                )
            }
        }

    }
}
