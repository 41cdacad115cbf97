/*
 * Holds the heading text of a section in the product overview list.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

/**
 * Passes 6 first, and every constructor argument has a default.
 */
class SectionTitleModel(
    val content: String = "",
    campaignShortTitle: String = "",
    backgroundColor: Int = 0,
    anchorId: String = ""
) : ProductOverviewModel(
    6,
    campaignShortTitle,
    backgroundColor,
    anchorId
)
