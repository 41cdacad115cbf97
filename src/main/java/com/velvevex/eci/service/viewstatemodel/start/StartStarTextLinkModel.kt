/*
 * Wraps a StarTextLinkModel as a StartItemModel whose view type is always 10.
 */
package com.velvevex.eci.service.viewstatemodel.start

import com.velvevex.mobile.model.local.product.StarTextLinkModel

data class StartStarTextLinkModel(val starTextLinkModel: StarTextLinkModel) : StartItemModel {
    override val viewType: Int
        get() = 10
}
