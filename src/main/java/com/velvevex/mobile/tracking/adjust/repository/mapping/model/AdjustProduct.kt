/*
 * Holds a product's price, quantity and ID, which are passed unchanged to the CriteoProduct
 * constructor.
 */
package com.velvevex.mobile.tracking.adjust.repository.mapping.model

import com.adjust.sdk.criteo.CriteoProduct

data class AdjustProduct(
    val price: Float,
    val quantity: Int,
    val productId: String
) : CriteoProduct(price, quantity, productId)
