/*
 * Shows the shortcut slider in a ComposeView. The tablet flag is fixed for each holder and decides
 * whether the slider expands its height, while the model and the click callback come with each
 * bind.
 */
package app.start.viewholder

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.velvevex.eci.service.viewstatemodel.start.ShortcutItemModel
import com.velvevex.eci.service.viewstatemodel.start.ShortcutSliderModel
import ui.shortcutslider.ShortcutSlider

class ShortcutViewHolder(
  private val composeView: ComposeView,
  private val isTablet: Boolean
) : RecyclerView.ViewHolder(composeView) {

  init {
    // The composition is dropped when the view detaches or goes back to the recycled pool, so each
    // bind after reuse composes from scratch.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
  }

  fun bind(
    sliderModel: ShortcutSliderModel,
    onShortcutItemClick: (shortcutItem: ShortcutItemModel?) -> Unit
  ) {
    composeView.setContent {
      ShortcutSlider(
        shortcutKey = "shortcut",
        shortcutSliderModel = sliderModel,
        onShortcutItemClickListener = onShortcutItemClick,
        expandHeight = isTablet
      )
    }
  }
}
