/*
 * Fullscreen content showing a product's gallery, opened at a given image position.
 */
package com.velvevex.mobile.model.local.product.gallery

import com.velvevex.mobile.model.local.FullscreenType

class ProductDetailGallery(val product: ProductGalleryModel, val imagePosition: Int) : FullscreenType()
