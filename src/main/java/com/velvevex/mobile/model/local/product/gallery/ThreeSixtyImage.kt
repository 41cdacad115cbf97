/*
 * A 360 gallery entry that passes its one image URL for all three URL arguments of
 * GalleryMediaItem.
 */
package com.velvevex.mobile.model.local.product.gallery

class ThreeSixtyImage(override val id: String = "", val imageUrl: String)
    : GalleryMediaItem(id, imageUrl, imageUrl, imageUrl)
