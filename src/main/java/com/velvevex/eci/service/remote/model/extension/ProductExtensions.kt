/*
 * Extension functions on Product build display and tracking strings. One builds a screen path from
 * a shortened title plus the id, one builds share text from the title and an optional share URL,
 * and one returns a title for a possibly null product.
 */
package com.velvevex.eci.service.remote.model.extension

import com.velvevex.mobile.model.remote.Product
import app.ui.helpers.StringUtils

const val MAX_PARAM_VALUE_LENGTH = 100

// The title is shortened so that title and product id together take at most 73 characters
fun Product.buildScreenName() =
    String.format(
        "/product/detail_view/%s/p%s",
        productLanguageSet.title.take(73 - productId.toString().length).toString(),
        productId.toString()
    )

fun Product.getShareString() : String {
    val builder = StringBuilder()

    builder.append(this.productLanguageSet.title)

    // The share URL is added after an HTML line break only when it passes the check, so otherwise
    // the share text is just the title.
    if (StringUtils.isNotNullOrEmpty(this.shareUrl)) {
        builder.append("<br/>")
        builder.append(this.shareUrl)
    }

    return builder.toString()
}

fun Product?.getTitle(): String {
    return when {
        this == null -> ""
        // A brand name that passes the check wins over the product title; if both fail, or the
        // product is null, the result is an empty string.
        StringUtils.isNotNullOrEmpty(brand.brandName) -> brand.brandName
        StringUtils.isNotNullOrEmpty(productLanguageSet.title) -> productLanguageSet.title
        else -> ""
    }
}
