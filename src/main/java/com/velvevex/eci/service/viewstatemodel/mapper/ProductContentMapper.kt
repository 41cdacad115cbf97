/*
 * Turns a product language-set content record into a ProductContentModel, choosing which fields to
 * fill from its content type. Complex HTML goes through toHtmlDocument into htmlContentData.
 * Ratings become a "stars (count)" string plus two rating URLs, and other types pass their plain
 * text on as contentData. toHtmlDocument resolves the stylesheet and the server base URL from
 * ServiceLocator on each call, so both services must be registered before any mapping runs.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import app.config.backend.BackendConfig
import com.velvevex.eci.service.viewstatemodel.product.ProductContentModel
import com.velvevex.mobile.model.local.ProductLanguageSetContentType
import com.velvevex.mobile.model.remote.ProductLanguageSetContent
import di.ServiceLocator
import app.staticpages2.StaticPageManager

fun toHtmlDocument(baseHtml: String): String {
    val staticPageManager: StaticPageManager by ServiceLocator.inject(StaticPageManager::class.java)
    val backendConfig: BackendConfig by ServiceLocator.inject(BackendConfig::class.java)
    val imgTag = "img style='margin-right:5px;margin-top:5px;'"
    val maxWidthImgTag = "img style='margin-right:5px;margin-top:5px;max-width:40%'"
    // Only images carrying exactly this inline style string are capped at 40% width; any
    // difference in spacing or order leaves an image untouched.
    val content = baseHtml.replace(imgTag, maxWidthImgTag)
    val cssCake = staticPageManager.cssCake
    // The base href makes relative image and link paths in the content resolve against the mobile
    // server rather than the WebView's own origin.
    return """<!DOCTYPE html><html><head><meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no"><base href="${backendConfig.mobileServerBaseUrl}"><meta charset="utf-8" /><title></title>$cssCake</head><body>$content</body></html>"""
}

fun ProductLanguageSetContent.toContentModel(): ProductContentModel {
    val shouldDisplayInWeb = when (this.contentType) {
        ProductLanguageSetContentType.COMPLEX_HTML -> true
        // Elvis binds tighter than the comparison, so null text counts as length 0; a 36-character
        // text gives true, while a 35-character one gives false.
        ProductLanguageSetContentType.PRIMITIVE_HTML -> this.text?.length ?: 0 > 35
        else -> false
    }

    // A null type is stored as PRIMITIVE_HTML, although the web-display check above treats null as
    // false.
    val contentType = this.contentType ?: ProductLanguageSetContentType.PRIMITIVE_HTML
    val contentTitle = this.name.orEmpty()
    val contentData =
        if (this.contentType == ProductLanguageSetContentType.COMPLEX_HTML) toHtmlDocument(
            this.text.orEmpty()
        ) else ""
    val ratingString = when {
        this.contentType == ProductLanguageSetContentType.RATING -> {
            val rating = this.rating
            // A rating with 4.5 stars and 12 votes gives "4.5 (12)"; a missing rating or a zero
            // count gives an empty string.
            if (rating != null && rating.ratingCount > 0)
                "${rating.ratingStars} (${rating.ratingCount})"
            else
                ""
        }

        this.contentType != ProductLanguageSetContentType.COMPLEX_HTML -> this.text.orEmpty()
        else -> ""
    }
    val ratingCssSymbolCode =
        (if (this.contentType == ProductLanguageSetContentType.RATING) this.rating?.ratingUrl
            ?: "" else "")
    val ratingUrlTemplate =
        (if (this.contentType == ProductLanguageSetContentType.RATING) this.rating?.legacyRatingTemplateUrl
            ?: "" else "")
    return ProductContentModel(
        actionId = if (shouldDisplayInWeb) 1 else 0,
        contentType = contentType,
        contentTitle = contentTitle,
        contentData = ratingString,
        htmlContentData = contentData,
        ratingCssSymbolCode = ratingCssSymbolCode,
        ratingUrlTemplate = ratingUrlTemplate
    )
}
