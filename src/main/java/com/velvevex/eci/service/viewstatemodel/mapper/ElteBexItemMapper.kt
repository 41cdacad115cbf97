/*
 * Turns a grouped container into an ElteBexItemModel whose campaigns are all mapped as grid items,
 * each tagged with its index in containerItems.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import com.velvevex.eci.service.viewstatemodel.start.ElteBexItemModel
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.GroupedContainer
import com.velvevex.mobile.model.remote.campaign.Campaign

/**
 * Mapper extension to convert GroupedContainer with Campaign items to ElteBexItemModel
 */
fun GroupedContainer.toElteBexItemModel(): ElteBexItemModel {
    // Every container item must be a Campaign, because the unchecked cast throws for any other
    // item type.
    return ElteBexItemModel(
        campaignModels = containerItems.mapIndexed { position: Int, campaignItem: ContainerItem ->
            (campaignItem as Campaign).toCampaignItemModel(true, position)
        }.toMutableList()
    )
}
