/*
 * Groups several campaign models into one StartItemModel entry, viewType 3.
 */
package com.velvevex.eci.service.viewstatemodel.start

/**
 * Equality and hashCode follow the mutable list's current contents.
 */
data class ElteBexItemModel(
    val campaignModels: MutableList<CampaignItemModel> = mutableListOf()
) : StartItemModel {
    override val viewType = 3
}
