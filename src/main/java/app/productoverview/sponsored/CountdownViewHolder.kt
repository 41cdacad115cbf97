package app.productoverview.sponsored

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewCountdownModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import app.content.type.ContentType
import countdown.Countdown
import countdown.CountdownLayout

/**
 * ViewHolder for displaying and managing countdown timer in the product overview.
 *
 * This ViewHolder handles the display of a countdown timer using Compose UI and selects
 * the layout based on the available width. It provides functionality for:
 * - Displaying countdown in different layouts (compact/large) based on the available width
 * - Handling countdown click events
 * - Managing compose view lifecycle
 * - Ensuring full span behavior in staggered grid layout
 *
 * @property composeView The ComposeView that hosts the countdown UI
 * @property onClick Callback function invoked when the countdown is clicked, providing:
 *                  - ContentType.COUNTDOWN: indicates the type of content clicked
 *                  - ProductOverviewCountdownModel: the countdown model data
 *                  - Int: the position of the clicked item
 */
class CountdownViewHolder(
    val composeView: ComposeView,
    private val onClick: (ContentType, ProductOverviewModel, Int) -> Unit
) : RecyclerView.ViewHolder(composeView) {

    init {
        // The composition survives while the holder waits in the RecyclerView pool. It is disposed
        // on detach outside a pool or when the pool releases it.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        // This runs only at construction. A ComposeView without layout params gets nothing here,
        // and bind never retries it.
        applyFullSpan()
    }

    /**
     * Configures the compose view to span the full width of the staggered grid.
     *
     * This function:
     * 1. Checks if the layout params are of type StaggeredGridLayoutManager.LayoutParams
     * 2. Sets isFullSpan to true to ensure the view spans the entire width
     * 3. Returns null if the view has no layout params yet
     */
    private fun applyFullSpan(): Unit? = composeView.layoutParams?.let { layoutParams ->
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // Only staggered grid params carry isFullSpan; with any other layout manager the call
            // has no effect.
            layoutParams.isFullSpan = true
        }
    }

    /**
     * Binds the countdown model to the view and sets up the countdown UI.
     *
     * This function:
     * 1. Sets up the Compose content for the countdown view
     * 2. Selects the layout based on the available width:
     *    - Large layout (≥560.dp)
     *    - Compact layout (<560.dp)
     * 3. Sets up the countdown UI with:
     *    - The countdown model data
     *    - Click handling for the countdown
     *    - The selected layout
     *
     * @param productOverviewCountdownModel The model containing the countdown data and settings
     */
    fun bind(productOverviewCountdownModel: ProductOverviewCountdownModel) {
        composeView.setContent {
            // maxWidth comes from the incoming constraints and is checked again on each
            // re-measure. For example, 600.dp gives Large and 400.dp gives Compact; exactly 560.dp
            // gives Large.
            BoxWithConstraints {
                var layout: CountdownLayout = CountdownLayout.Compact
                if (maxWidth >= 560.dp) {
                    layout = CountdownLayout.Large
                }

                // bindingAdapterPosition is read when the click happens, so it reflects the
                // current adapter position.
                Countdown(
                    countdownModel = productOverviewCountdownModel.countdownModel,
                    onButtonClick = {
                        onClick(
                            ContentType.COUNTDOWN,
                            productOverviewCountdownModel,
                            bindingAdapterPosition
                        )
                    },
                    type = layout
                )
            }
        }
    }
}
