/*
 * Pairs a link title with an anchor id, under view type 15.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

class AnchorLinkModel(
    val title: String = "",
    anchorId: String = ""
) : ProductOverviewModel(viewType = 15, anchorId = anchorId)
