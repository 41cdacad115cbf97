/*
 * Bundles product overview link arguments into a data class passing "products" to
 * DeepLinkDestination; every field has a default, so callers set only what they need.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class ProductOverviewDeepLink(
    val campaignId: String = "",
    val appLinkUrl: String = "",
    val anchorId: String = "",
    val dataPath: String = "",
    val campaignOverviewModelsJson: String = "",
    val isFashionCampaign: Boolean = false,
    val containerItemDisplayMode: Int = -1,
    val containerItemDisplayModeChangeIsPossible: Boolean = false
) : DeepLinkDestination("products")
