/*
 * Switches the overview to a campaign by its short title. It stores that title in the view model
 * and shows the first header teaser with the same short title.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel

internal class CampaignTitleSelector(private val fragment: ProductOverviewFragment) : (String) -> Unit {
    override fun invoke(campaignShortTitle: String) {
        val currentTitle = fragment.topBarController.title.value
        // A title equal to the current one does nothing. A null current title counts as different,
        // so it still goes through.
        if (!currentTitle.equals(campaignShortTitle)) {
            fragment.viewModel.setCampaignShortTitle(campaignShortTitle)
            var headerTeaser: HeaderTeaserModel? = null
            // The search stops at the first match. If nothing matches, the short title is still
            // set but no teaser is shown.
            for (item in fragment.viewModel.headerTeasers) {
                if (item.campaignShortTitle == campaignShortTitle) {
                    headerTeaser = item
                    break
                }
            }
            headerTeaser?.let {
                fragment.showHeaderTeaser(it)
            }
        }
    }
}
