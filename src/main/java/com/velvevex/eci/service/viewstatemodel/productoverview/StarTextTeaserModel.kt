/*
 * Holds HTML teaser text and passes only 7 and the campaign title to its superclass.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

class StarTextTeaserModel(
    val htmlContent: String = "",
    campaignShortTitle: String = ""
) : ProductOverviewModel(
    7,
    campaignShortTitle
)
