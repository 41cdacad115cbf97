/*
 * Shows a Compose slider for an ElteBexItemModel and keys it with a string built from the first
 * campaign's title, falling back to the adapter position.
 */
package app.start.viewholder

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.offer.CampaignItemListener
import app.ui.helpers.isNotNullOrEmpty
import eltebex.ElteBex
import com.velvevex.eci.service.viewstatemodel.start.ElteBexItemModel

class ElteBexViewHolder(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    init {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    fun bind(position: Int, shopOffer: ElteBexItemModel, onCampaignClickListener: CampaignItemListener) {
        val firstOffer =shopOffer.campaignModels.firstOrNull()
        // Spaces become underscores and the result is cut to 10 characters; for example, "Summer
        // Sale Week" gives "Summer_Sal" and the key "slider_Summer_Sal". With no campaigns at
        // position 3 the key is "slider_3". Two sliders whose titles share their first ten
        // characters get the same key.
        val uniqueString =
            firstOffer?.title?.takeIf {
                it.isNotNullOrEmpty()
            }?.replace(Regex(" "), "_")?.take(10) ?: position.toString()

        composeView.setContent {
            ElteBex(
                campaignKey = "slider_$uniqueString",
                elteBexModel = shopOffer,
                onCampaignClickListener = onCampaignClickListener
            )
        }
    }
}
