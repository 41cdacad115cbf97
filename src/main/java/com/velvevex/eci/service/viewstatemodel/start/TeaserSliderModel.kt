/*
 * Carries a slider title and its teasers as a start item of view type 21.
 */
package com.velvevex.eci.service.viewstatemodel.start

data class TeaserSliderModel(
    val title: String = "",
    val teaserModels: List<TeaserModel> = emptyList()
) : StartItemModel {
    override val viewType: Int
        get() = 21
}
