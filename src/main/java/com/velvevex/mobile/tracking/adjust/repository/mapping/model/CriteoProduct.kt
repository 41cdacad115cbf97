/*
 * Immutable value holding a product's price, quantity and ID, compared field by field.
 */
package com.velvevex.mobile.tracking.adjust.repository.mapping.model

data class CriteoProduct(
    val price: Float,
    val quantity: Int,
    val productId: String
)
