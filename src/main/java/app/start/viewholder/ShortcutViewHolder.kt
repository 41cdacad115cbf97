package app.start.viewholder

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.W1_2
import androidx.recyclerview.widget.RecyclerView
import com.velvevex.eci.service.viewstatemodel.start.ShortcutItemModel
import com.velvevex.eci.service.viewstatemodel.start.ShortcutSliderModel
import ui.shortcutslider.ShortcutSlider

class ShortcutViewHolder(
  private val composeView: ComposeView,
  private val isTablet: Boolean
) : RecyclerView.ViewHolder(composeView) {

  init {
    composeView.setViewCompositionStrategy(W1_2.b_2.b)
  }

  /**
   * The click callback is not stored; each bind's setContent uses the callback passed with it.
   */
  fun bind(
    sliderModel: ShortcutSliderModel,
    onShortcutItemClick: (shortcutItem: ShortcutItemModel?) -> Unit
  ) {
    composeView.setContent {
      ShortcutSlider(
        testTag = "shortcut",
        sliderModel = sliderModel,
        onShortcutItemClick = onShortcutItemClick,
        isTablet = isTablet
      )
    }
  }
}
