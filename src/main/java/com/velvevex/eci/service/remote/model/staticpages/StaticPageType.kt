/*
 * Lists the kinds of static page, and @JsonValue makes Jackson write and read each constant as its
 * string, so TYPE_VOUCHER becomes "voucher".
 */
package com.velvevex.eci.service.remote.model.staticpages

import com.fasterxml.jackson.annotation.JsonValue

enum class StaticPageType(
    @get:JsonValue
    val value: String
) {
    TYPE_CSS_EXPRESS_ANDROID("cssExpressAndroid"),
    TYPE_STARTEXT("startext"),
    TYPE_STARTEXT_ADULTS_ONLY("startext_adults_only"),
    TYPE_TEMPLATE_PRODUCT_RATING_HTTPS("rating_template_https"),
    TYPE_TRACKING("tracking"),
    TYPE_TRACKING_WITH_ACCENGAGE("tracking_with_accengage"),
    TYPE_VOUCHER("voucher"),
    /**
     * Stands for a page with no type and uses the string "none".
     */
    TYPE_NOT_SET("none")
}
