/*
 * Wraps a title and a list of LanteDexModel productRecalls as a StartItemModel entry, viewType 4.
 */
package com.velvevex.eci.service.viewstatemodel.start

import com.velvevex.mobile.model.local.lantedex.LanteDexModel

data class LanteDexStartItemModel(
    val title: String = "",
    val productRecalls: List<LanteDexModel> = listOf()
) : StartItemModel {
    override val viewType = 4
}
