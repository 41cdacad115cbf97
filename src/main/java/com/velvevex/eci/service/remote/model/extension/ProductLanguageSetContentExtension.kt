/*
 * Decides whether a product language-set content entry is shown on the detail page; only rating
 * entries can be hidden.
 */
package com.velvevex.eci.service.remote.model.extension

import com.velvevex.mobile.model.local.ProductLanguageSetContentType
import com.velvevex.mobile.model.remote.ProductLanguageSetContent

fun ProductLanguageSetContent.showOnDetailPage(): Boolean {
    return if (contentType == ProductLanguageSetContentType.RATING) {
        // A missing rating also shows, because null is not equal to 0; only a count of exactly 0
        // hides it.
        rating?.ratingCount != 0
    } else {
        true
    }
}
