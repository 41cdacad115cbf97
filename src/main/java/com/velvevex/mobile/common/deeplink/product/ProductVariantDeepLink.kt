/*
 * Bundles the arguments of a product variant link, passing "productvariant" to
 * DeepLinkDestination.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.model.local.VariantOrigin

/**
 * Only variantOrigin lacks a default and must always be given; the other fields fall back to empty
 * strings, zero or an empty list.
 */
data class ProductVariantDeepLink(
    val id: Long = 0L,
    val selectedErpNumber: String = "",
    val selectedEan: String = "",
    val productName: String = "",
    val preSelectedVariantImageUrl: String = "",
    val variantOrigin: VariantOrigin,
    val actionList: String = "",
    val bestsellerAddToCart: String = "",
    val bestsellerPosition: Int = 0,
    val preselectedDeliveryServices: List<String> = emptyList(),
    val offerType: String = ""
) : DeepLinkDestination("productvariant")
