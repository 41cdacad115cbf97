/*
 * Gallery entry with a file URI that passes empty small and large URLs upward.
 */
package com.velvevex.mobile.model.local.product.gallery

data class ArModel(
    override val id: String,
    override val mediumUrl: String = "",
    val fileUri: String
) : GalleryMediaItem(id, "", mediumUrl, "")
