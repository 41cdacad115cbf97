/*
 * A data-class deep-link target for "productDetailGallery" that holds galleryJson as a string and
 * an Int imagePosition that defaults to 0.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class ProductDetailGalleryDeepLink(
    val galleryJson: String = "",
    val imagePosition: Int = 0
) : DeepLinkDestination("productDetailGallery")
