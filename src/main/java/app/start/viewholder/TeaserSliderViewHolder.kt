/*
 * Shows a Compose teaser slider in a RecyclerView row. Each teaser click is forwarded to the
 * caller's navigation callback and then logged to two analytics trackers, with the target URL
 * attached to both events.
 */
package app.start.viewholder

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import com.velvevex.eci.service.viewstatemodel.start.TeaserSliderModel
import ui.teaserslider.TeaserSlider

class TeaserSliderViewHolder(
    private val composeView: ComposeView,
    private val firebaseUtils: AnalyticsTracker,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val onClick: (targetUrl: String) -> Unit
) : RecyclerView.ViewHolder(composeView) {

    init {
        // The composition is released when the row leaves the window or is released from the
        // recycle pool, so recycled rows don't keep old content alive.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    /**
     * Navigation runs before tracking. The lambda is created once per holder, so every bind passes
     * the same click handler to TeaserSlider.
     */
    private val onLinkClick: (targetUrl: String) -> Unit = { targetUrl ->
        onClick(targetUrl)
        val bundle = Bundle().putPairs(*arrayOf("brand_teaser_target" to targetUrl))
        firebaseUtils.trackEvent(
            "brand_teaser",
            bundle,
        )
        googleAnalyticsUtils.trackEvent(
            category = "brand_teaser",
            action = "click",
            label = targetUrl
        )
    }

    fun bind(teaserSliderModel: TeaserSliderModel, position: Int) {
        composeView.setContent {
            TeaserSlider(
                teaserSliderModel = teaserSliderModel,
                identifier = position.toString(),
                onTeaserClick = onLinkClick
            )
        }
    }
}
