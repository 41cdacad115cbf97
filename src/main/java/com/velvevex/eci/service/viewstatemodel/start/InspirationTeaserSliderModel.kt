/*
 * Wraps a titled list of inspiration teasers as a StartItemModel entry, viewType 18.
 */
package com.velvevex.eci.service.viewstatemodel.start

data class InspirationTeaserSliderModel(
    val title: String = "",
    val inspirationTeasers: List<InspirationTeaserModel> = listOf()
) : StartItemModel {
    override val viewType = 18
}
