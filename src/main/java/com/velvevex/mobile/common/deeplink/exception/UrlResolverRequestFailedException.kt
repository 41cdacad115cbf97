/*
 * Exception whose message puts the URL and the given exception's string form on separate lines;
 * the exception is not passed on as the cause.
 */
package com.velvevex.mobile.common.deeplink.exception

class UrlResolverRequestFailedException(url: String, exception: Exception) :
    Exception("URL-Resolver-API could not resolve: $url\n$exception")
