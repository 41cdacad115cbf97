/*
 * Carries a recommendation dialog link, passing "recommendationDialog" to DeepLinkDestination;
 * recommendationsType must always be supplied, while the data path defaults to empty.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.model.remote.ProductRecommendationType

data class RecommendationDialogDeepLink(
    val recommendationsType: ProductRecommendationType,
    val recommendationsDataPath: String = ""
) : DeepLinkDestination("recommendationDialog")
