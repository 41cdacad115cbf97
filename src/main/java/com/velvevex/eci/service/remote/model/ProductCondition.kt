/*
 * Holds one price condition for a product: ids, an ERP number, an optional validity window,
 * several prices with formatted price text, language-specific data and the variants it covers.
 */
package com.velvevex.eci.service.remote.model

import com.velvevex.eci.model.ProductConditionLanguageSet
import com.velvevex.eci.service.remote.model.product.ProductVariant
import java.util.Date

/**
 * Every property has a default, so an instance can be built with no arguments, and a missing
 * validity bound stays null.
 */
data class ProductCondition(
    val id: Long = 0,
    val importId: Long = 0,
    val erpNumber: String = "",
    val validTill: Date? = null,
    val validFrom: Date? = null,
    val price: Float = 0.0f,
    val oldPrice: Float = 0.0f,
    val uvp: Float = 0.0f,
    val basicPrice: String = "",
    val drainWeightPrice: String = "",
    val productConditionLanguageSet: ProductConditionLanguageSet = ProductConditionLanguageSet(),
    val productVariants: List<ProductVariant> = emptyList(),
    val strokePricePrefix: String = ""
)
