/*
 * Assembles a deep-link Uri fluently: the scheme is fixed at construction, destination sets the
 * authority, and query parameters are appended in map iteration order. Each method returns the
 * same builder, so build can end any chain.
 */
package com.velvevex.mobile.common.deeplink

import android.net.Uri

class DeepLinkBuilder {
    private val uriBuilder = Uri.Builder().scheme(LIDL_APP_DEEP_LINK_SCHEME)

    private fun appendParameter(parameterName: String, value: String): DeepLinkBuilder {
        uriBuilder.appendQueryParameter(parameterName, value)

        return this
    }

    fun appendQueryParameters(parameters: Map<String, String>): DeepLinkBuilder {
        parameters.forEach { (k, v) ->
            appendParameter(k, v)
        }

        return this
    }

    fun destination(target: String): DeepLinkBuilder {
        uriBuilder.authority(target)
        return this
    }

    fun build(): Uri {
        return uriBuilder.build()
    }
}

const val LIDL_APP_DEEP_LINK_SCHEME = "example-app"
