/*
 * Exception that keeps url and an optional appFunction, which defaults to empty; only url appears
 * in the message.
 */
package com.velvevex.mobile.common.deeplink.exception

class UrlResolverNoContentException(
    val url: String,
    val appFunction: String = ""
) :
    Exception("URL-Resolver-API has no content: $url")
