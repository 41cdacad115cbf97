/*
 * A data-class deep-link target that passes "productdetail" to DeepLinkDestination and carries
 * product fields and boolean flags.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor on the JVM.
 * Because this is a data class, equals, hashCode and copy cover all sixteen properties, so copy
 * can change just openCart and keep the rest.
 */
data class ProductDetailDeepLink(
    val id: Long = 0L,
    val erp: String = "",
    val dataPath: String = "",
    val title: String = "",
    val actionList: String = "",
    val bestsellerAddToCart: String = "",
    val bestsellerPosition: Int = 0,
    val isFromRecommendation: Boolean = false,
    val isFromLastSeen: Boolean = false,
    val isFromWishList: Boolean = false,
    val isFromFashionCampaign: Boolean = false,
    val appLinkUrl: String = "",
    val ean: String = "",
    val hasPreselectedVariant: Boolean = false,
    val hasVariants: Boolean = false,
    val openCart: Boolean = false
) : DeepLinkDestination("productdetail")
