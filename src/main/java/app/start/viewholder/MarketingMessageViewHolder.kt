/*
 * Shows a start page marketing message in a ComposeView and builds a fixed-style card model from
 * the start model on every bind. The card's click handler decides whether a click reaches onClick,
 * preferring the model's target URL over the clicked link. Side padding is chosen once, from the
 * device type.
 */
package app.start.viewholder

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.device.isTablet
import app.productdetail.MarketingMessageCardModel
import app.productdetail.StartMarketingMessageModel
import app.ui.helpers.containsLink
import app.ui.helpers.ifNotEmpty
import app.ui.helpers.isNotNullOrEmpty
import countdown.MarketingMessage
import ui.theme.ButtonTextStyles

/**
 * A RecyclerView.ViewHolder showing a marketing message in a ComposeView.
 *
 */
class MarketingMessageViewHolder(
  private val composeView: ComposeView,
  private val onClick: (String?) -> Unit
) : RecyclerView.ViewHolder(composeView) {

  /**
   * Fixed at construction: 32 dp sides on tablets and 16 dp otherwise.
   */
  private val horizontalPadding = when (composeView.context.isTablet()) {
    true -> 32.dp
    false -> 16.dp
  }

  init {
    // The composition stays alive until the view tree lifecycle is destroyed, not when the view
    // detaches; recycle() lets the caller drop it earlier.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
  }

  private fun StartMarketingMessageModel.toCardModel(): MarketingMessageCardModel {
    val safeHtmlContent = htmlContent
    return MarketingMessageCardModel(
      htmlContent = safeHtmlContent,
      rounded = true,
      backgroundColor = backgroundColor,
      borderWidth = 0.4f,
      borderColor = foregroundColor,
      padding = 10.dp,
      height = 64.dp,
      buttonTextStyle = ButtonTextStyles.secondaryBold,
      isTimerShown = countdownModel.isEndTimeSet,
      countdownModel = countdownModel,
      isClickable = true,
      iconUrl = iconUrl,
      onClick = { clickedUrl ->
        if (!safeHtmlContent.containsLink() || (clickedUrl.isNotNullOrEmpty() && safeHtmlContent.containsLink())) {
          // Reached when the HTML has no link, so any click counts and clickedUrl may be null, or
          // when a link was hit and reported a non-empty URL. A non-empty targetUrl wins. For
          // example, with targetUrl "" and clickedUrl "/sale", "/sale" is handed to onClick
          // through ifNotEmpty.
          targetUrl.ifEmpty { clickedUrl }.ifNotEmpty(onClick)
        }
      },
    )
  }

  /**
   * Binds the given marketing message model to the compose content of this view holder, and forwards
   * registered link clicks.
   *
   * @param startMarketingMessageModel The model which holds the information of the marketing message
   *                                   which should be shown in the UI.
   */
  fun bind(startMarketingMessageModel: StartMarketingMessageModel) {
    composeView.setContent {
      MarketingMessage(
        modifier = Modifier.padding(
          start = horizontalPadding, top = 16.dp,
          end = horizontalPadding, bottom = 8.dp
        ),
        marketingMessageModel = startMarketingMessageModel.toCardModel()
      )
    }
  }

  /**
   * Frees the composition now, since the chosen strategy alone would keep it until the lifecycle
   * ends.
   */
  fun recycle() {
    composeView.disposeComposition()
  }

}
