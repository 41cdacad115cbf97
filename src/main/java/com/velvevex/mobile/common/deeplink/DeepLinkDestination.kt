/*
 * Maps a destination object to and from a deep link by reflection. applyPropertiesFromUrlQuery
 * rebuilds the object through its primary constructor, taking each argument from the URL query
 * when UrlExtractor reports it present with a matching type. createDeepLink writes every member
 * property except the excluded names as a query parameter, with target as the authority.
 */
package com.velvevex.mobile.common.deeplink

import android.net.Uri
import com.velvevex.mobile.common.deeplink.uri.UrlExtractor
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

open class DeepLinkDestination(val target: String) {
    /**
     * @param url the url
     * @return the deepLink destination with valid properties only.
     */
    fun applyPropertiesFromUrlQuery(url: String): DeepLinkDestination {
        val urlExtractor = UrlExtractor(url)

        val kClass = this::class.primaryConstructor
        if (kClass != null) {
            val args = kClass.parameters.associateWith {
                val property = it.name
                val param = it.type.classifier
                if (property != null && param != null && urlExtractor.containsProperty(property) && urlExtractor.hasTheRightValueType(property, param)) {
                    urlExtractor.getTypedValue(property, param)
                } else {
                    // Parameters missing from the query or carrying the wrong type keep the
                    // current property value; a parameter with no property of the same name gets
                    // null.
                    getPropertyValue(property)
                }
            }
            // callBy receives an entry for every parameter, so constructor default values are
            // never used.
            val result = this::class.primaryConstructor?.callBy(args)
            if (result != null) {
                return result
            }
        }
        return this
    }

    private fun getPropertyValue(name: String?): Any? {
        return this::class.memberProperties
            .firstOrNull { it.name == name }
            ?.getter
            ?.call(this)
    }

    /**
     * This method returns the deep link (Uri) for the destination model.
     *
     * @return the deep link for the destination model.
     */
    fun createDeepLink(): Uri {
        return DeepLinkBuilder()
            .destination(target)
            .appendQueryParameters(
                this::class.memberProperties
                    .filter { !isExcludedProperty(it.name) }
                    .map {
                        // Values are written with toString, so any type becomes text and
                        // UrlExtractor must convert it back when reading.
                        Pair(it.name, it.getter.call(this).toString())
                    }
                    .toMap()
            ).build()
    }

    private fun isExcludedProperty(propertyName: String): Boolean {
        // target is left out because it already forms the authority.
        return propertyName == "target" || propertyName == "appFunction"
    }
}
