/*
 * Wraps a CountdownModel as view type 11; here anchorId has no default.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

import countdown.CountdownModel

class ProductOverviewCountdownModel(
    val countdownModel: CountdownModel,
    anchorId: String
) : ProductOverviewModel(11, anchorId = anchorId)
