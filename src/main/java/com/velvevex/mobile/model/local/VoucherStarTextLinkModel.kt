/*
 * Wraps one StarTextLinkModel so voucher links have their own type.
 */
package com.velvevex.mobile.model.local

import com.velvevex.mobile.model.local.product.StarTextLinkModel

data class VoucherStarTextLinkModel(
    val starTextLinkModel: StarTextLinkModel,
)
