/*
 * Shows the deal of the day start item in a ComposeView. Deal clicks go straight to the caller's
 * callback, while link clicks go through a wrapper that also sends analytics events. The wrapper
 * is built once for each holder, and bind only replaces the Compose content with the new model.
 */
package app.start.viewholder

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.start.StartDealOfTheDayModel
import ui.dealoftheday.DealOfTheDayStartItem

class DealOfTheDayViewHolder(
  private val composeView: ComposeView,
  private val translationUtils: TranslationFormatter,
  private val onClickDealOfTheDay: (StartDealOfTheDayModel) -> Unit,
  firebaseUtils: AnalyticsTracker,
  googleAnalyticsUtils: AnalyticsManager,
  onClickWebLink: (String) -> Unit
) : RecyclerView.ViewHolder(composeView) {

  /**
   * Forwards the URL first, then logs the same name to both trackers: as the event name for one,
   * and as the category with action "click" for the other.
   */
  private val onClickWebLinkInternal: (String) -> Unit = {
    onClickWebLink(it)
    firebaseUtils.trackEvent("deal_of_the_day_lp")
    googleAnalyticsUtils.trackEvent(
      category = "deal_of_the_day_lp",
      action = "click"
    )
  }

  init {
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
  }

  fun bind(
    startDealOfTheDayModel: StartDealOfTheDayModel,
  ) {
    composeView.setContent {
      DealOfTheDayStartItem(
        startDealOfTheDayModel = startDealOfTheDayModel,
        translationUtils = translationUtils,
        onClick = onClickDealOfTheDay,
        onLinkClick = onClickWebLinkInternal
      )
    }
  }
}
