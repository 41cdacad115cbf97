package app.start.viewholder

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.W1_2
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.GoogleAnalyticsUtils
import app.firebase.FirebaseUtils
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.start.StartDealOfTheDayModel
import ui.dealoftheday.DealOfTheDayStartItem

class DealOfTheDayViewHolder(
  private val composeView: ComposeView,
  private val translationUtils: TranslationFormatter,
  private val onClickDealOfTheDay: (StartDealOfTheDayModel) -> Unit,
  firebaseUtils: FirebaseUtils,
  googleAnalyticsUtils: GoogleAnalyticsUtils,
  onClickWebLink: (String) -> Unit
) : RecyclerView.ViewHolder(composeView) {

  /**
   * Every web-link click is first forwarded to onClickWebLink, then tracked in Firebase and Google
   * Analytics under the same "deal_of_the_day_lp" name.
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
    composeView.setViewCompositionStrategy(W1_2.b_2.b)
  }

  fun bind(
    startDealOfTheDayModel: StartDealOfTheDayModel,
  ) {
    // Each bind replaces the previous content, so a recycled holder shows only the new model.
    composeView.setContent {
      DealOfTheDayStartItem(
        model = startDealOfTheDayModel,
        translationUtils = translationUtils,
        onClickDealOfTheDay = onClickDealOfTheDay,
        onClickWebLink = onClickWebLinkInternal
      )
    }
  }
}
