/*
 * Marks a position by anchor id alone, with view type 14.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

class AnchorModel(
    anchorId: String = ""
) : ProductOverviewModel(viewType = 14, anchorId = anchorId)
