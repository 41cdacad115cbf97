/*
 * Grid teaser of view type 10 with a title, subtitle, image, button text and target URL; the
 * colour scheme defaults to DARK and the other values to empty strings or 0.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

import com.velvevex.mobile.model.remote.GridTeaserColorScheme

class GridTeaserModel(
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val buttonText: String = "",
    val targetUrl: String = "",
    campaignShortTitle: String = "",
    backgroundColor: Int = 0,
    val colorScheme: GridTeaserColorScheme = GridTeaserColorScheme.DARK,
    anchorId: String = ""
) : ProductOverviewModel(viewType = 10, campaignShortTitle = campaignShortTitle, backgroundColor = backgroundColor, anchorId = anchorId)
