/*
 * Gallery entry made only of three image URLs; its id stays the parent's empty default.
 */
package com.velvevex.mobile.model.local.product.gallery

data class GalleryImage(
    override val smallUrl: String,
    override val mediumUrl: String,
    override val largeUrl: String
) : GalleryMediaItem(smallUrl = smallUrl, mediumUrl = mediumUrl, largeUrl = largeUrl)
