/*
 * Parses a URL once with Android's Uri and answers three questions about its query parameters:
 * whether one is present, what its value is when converted to a requested Kotlin type, and whether
 * that conversion succeeds.
 */
package com.velvevex.mobile.common.deeplink.uri

import android.net.Uri
import kotlin.reflect.KClassifier

/**
 * Class to search for properties in an URL.
 */
class UrlExtractor constructor(url: String) {

    val uri: Uri = Uri.parse(url)

    fun containsProperty(propertyName: String): Boolean {
        return uri.getQueryParameter(propertyName) != null
    }

    fun getTypedValue(propertyName: String, propertyType: KClassifier): Any? {
        // A missing parameter returns null before any conversion is attempted.
        val uriProperty = uri.getQueryParameter(propertyName) ?: return null

        return when (propertyType) {
            Int::class -> uriProperty.toInt()
            // toBoolean never throws, and only "true" in any case gives true, so "yes" becomes
            // false.
            Boolean::class -> uriProperty.toBoolean()
            Float::class -> uriProperty.toFloat()
            Long::class -> uriProperty.toLong()
            else -> uriProperty
        }
    }

    /**
     * Only NumberFormatException is caught, so "abc" requested as Int gives false, and a missing
     * parameter also gives false.
     */
    fun hasTheRightValueType(propertyName: String, propertyType: KClassifier): Boolean {
        return try {
            getTypedValue(propertyName, propertyType) != null
        } catch (e: NumberFormatException) {
            false
        }
    }
}
