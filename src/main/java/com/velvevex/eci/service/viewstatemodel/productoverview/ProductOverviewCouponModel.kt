/*
 * Wraps a CouponModel as an overview item of view type 12.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

class ProductOverviewCouponModel(
    val couponModel: CouponModel,
    anchorId: String = ""
) : ProductOverviewModel(viewType = 12, anchorId = anchorId)
