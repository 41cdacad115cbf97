/*
 * Holds only a title string for StartItemModel viewType 0.
 */
package com.velvevex.eci.service.viewstatemodel.start

data class CampaignGroupTitleItemModel(
    val title: String = ""
) : StartItemModel {
    override val viewType = 0
}
