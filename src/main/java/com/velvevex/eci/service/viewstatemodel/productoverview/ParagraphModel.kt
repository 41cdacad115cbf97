/*
 * Holds HTML content for a paragraph item of view type 16, with an anchor id.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

class ParagraphModel(
    val htmlContent: String = "",
    anchorId: String = "",
    private val clickListener: (target: String) -> Unit = { },
) : ProductOverviewModel(viewType = 16, anchorId = anchorId)
