/*
 * Shows an inspiration teaser slider in a ComposeView and passes the caller's click callback
 * through unchanged.
 */
package app.start.viewholder

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.isNotNullOrEmpty
import com.velvevex.eci.service.viewstatemodel.start.InspirationTeaserClickSource
import com.velvevex.eci.service.viewstatemodel.start.InspirationTeaserSliderModel
import ui.inspirationteaser.InspirationTeaserSlider

class InspirationTeaserViewHolder(
  private val composeView: ComposeView,
  private val onClick: (clickSource: InspirationTeaserClickSource?, itemTitle: String, buttonTitle: String) -> Unit
) : RecyclerView.ViewHolder(composeView) {

  init {
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
  }

  fun bind(inspirationTeaserSliderModel: InspirationTeaserSliderModel, position: Int) {
    composeView.setContent {
      // The key is "inspiration_" plus the title with spaces turned into underscores and cut to 10
      // characters. A null title, or one failing isNotNullOrEmpty, falls back to the adapter
      // position. For example, "Summer Sale Ideas" gives "inspiration_Summer_Sal", and a null
      // title at position 3 gives "inspiration_3".
      InspirationTeaserSlider(
        teaserKey = "inspiration_${
          inspirationTeaserSliderModel.title
            ?.takeIf { it.isNotNullOrEmpty() }
            ?.replace(" ", "_")
            ?.take(10)
            ?: position.toString()
        }",
        inspirationTeaserSliderModel = inspirationTeaserSliderModel,
        onClick = onClick
      )
    }
  }
}
