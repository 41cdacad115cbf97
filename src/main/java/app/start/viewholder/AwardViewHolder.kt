/*
 * Hosts a Compose award item inside a RecyclerView row. The click handler is built once per
 * holder. It opens the award link and can also log the click to both analytics trackers. bind only
 * hands the current model and that shared handler to the composable.
 */
package app.start.viewholder

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.ui.helpers.StringUtils
import com.velvevex.eci.service.viewstatemodel.start.AwardModel
import ui.award.AwardStartItem

class AwardViewHolder(
    private val composeView: ComposeView,
    onClickWebLink: (String) -> Unit,
    firebaseUtils: AnalyticsTracker,
    googleAnalyticsUtils: AnalyticsManager
) : RecyclerView.ViewHolder(composeView) {
    /**
     * Tracking is nested inside the link callback, so a click is logged only when it reaches
     * onClickWebLink, and only after the link is opened.
     */
    private val onWebLinkClick: (String, String) -> Unit = { awardUrl, awardTitle ->
        StringUtils.ifNotEmpty(awardUrl) { link ->
            onClickWebLink(link)
            // The title goes into both the tracker event bundle and the action label of the
            // analytics manager's event.
            StringUtils.ifNotEmpty(awardTitle) { title ->
                Bundle().putPairs(
                    "awards_title" to title
                ).also {
                    firebaseUtils.trackEvent(KEY_AWARDS, it)
                }
                googleAnalyticsUtils.trackEvent(
                    "awards",
                    "click",
                    title
                )
            }
        }
    }

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed, not when the row
     * detaches, so a recycled row keeps its composition between binds.
     */
    init {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    fun bind(awardModel: AwardModel) {
        composeView.setContent {
            AwardStartItem(
                awardModel = awardModel,
                onClickAward = onWebLinkClick
            )
        }
    }

    private companion object {
        const val KEY_AWARDS = "awards"
    }
}
