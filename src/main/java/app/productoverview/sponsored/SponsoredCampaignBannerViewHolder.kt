/*
 * Shows a sponsored campaign banner inside a ComposeView list item and reports taps to a callback
 * supplied by the owner. The constructor fixes when the composition is disposed. Each bind call
 * replaces the content with the current model.
 */
package app.productoverview.sponsored

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.content.type.ContentType
import app.databinding.ComposeViewBinding
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewSponsoredCampaignBannerModel

class SponsoredCampaignBannerViewHolder constructor(
    dataBinding: ComposeViewBinding,
    private val onBannerClick: (ContentType, ProductOverviewModel, Int) -> Unit,
) : BindingViewHolder(dataBinding) {

    private val binding: ComposeViewBinding = dataBinding

    init {
        // The composition is disposed when the view tree's lifecycle is destroyed, not on detach,
        // so a holder that is scrolled off and reattached keeps its composition.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
    }

    fun bind(
        sponsoredCampaignBannerModel: ProductOverviewSponsoredCampaignBannerModel,
    ) {
        // setContent replaces any earlier content, so a recycled holder always shows the most
        // recently bound model.
        binding.composeView.setContent {
            // A click passes SPONSORED_BANNER, the bound model itself and a fixed -1 as the Int
            // argument.
            countdown.sponsoredBanner(
                bannerUrl = sponsoredCampaignBannerModel.bannerUrl,
                adTagModel = sponsoredCampaignBannerModel.adTagModel,
                onClick = {
                    onBannerClick(
                        ContentType.SPONSORED_BANNER,
                        sponsoredCampaignBannerModel,
                        -1,
                    )
                },
            )
        }
    }
}
