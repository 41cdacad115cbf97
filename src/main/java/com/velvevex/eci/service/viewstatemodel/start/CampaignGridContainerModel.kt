/*
 * Wraps a list of StartItemModel entries as one entry, viewType 16.
 */
package com.velvevex.eci.service.viewstatemodel.start

data class CampaignGridContainerModel (
        val gridItems: List<StartItemModel> = listOf()
) : StartItemModel {
    override val viewType = 16
}
