/*
 * Puts one campaign into the product overview view model: it shows the campaign in the stored
 * display mode and then passes on the campaign's container items.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel
import com.velvevex.mobile.model.local.ContainerItemDisplayMode
import com.velvevex.mobile.model.remote.campaign.Campaign

internal class CampaignLoadJob(
    private val model: ProductOverviewViewModel,
    private val campaign: Campaign
) {
    @Suppress("UNUSED")
    suspend operator fun invoke() {
        val displayMode = model.getDisplayMode()
        // When no display mode is stored, SMALL is used, so showCampaign always gets a mode.
        model.showCampaign(campaign, displayMode ?: ContainerItemDisplayMode.SMALL)
        model.setContainerItems(campaign.containerItems)
    }
}
