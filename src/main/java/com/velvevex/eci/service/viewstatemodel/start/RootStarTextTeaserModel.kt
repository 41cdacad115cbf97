/*
 * Carries HTML content for a text teaser start item of view type 8.
 */
package com.velvevex.eci.service.viewstatemodel.start

data class RootStarTextTeaserModel(
    val htmlContent: String = "",
) : StartItemModel {
    override val viewType: Int
        get() = 8
}
