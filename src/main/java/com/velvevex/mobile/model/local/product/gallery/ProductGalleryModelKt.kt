@file:JvmName("ProductGalleryModelKt")

package com.velvevex.mobile.model.local.product.gallery

import appsupport.JsonParser

fun String.parseProductGalleryModelFromJson(): ProductGalleryModel {
    // The whole receiver string is parsed as one ProductGalleryModel by JsonParser.
    return JsonParser.fromJson(this, ProductGalleryModel::class.java)
}
