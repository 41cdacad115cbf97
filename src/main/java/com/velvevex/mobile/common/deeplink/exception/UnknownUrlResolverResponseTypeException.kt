/*
 * Exception whose message embeds the URL and says only Product and Campaigns response types are
 * supported.
 */
package com.velvevex.mobile.common.deeplink.exception

class UnknownUrlResolverResponseTypeException(url: String) :
    Exception("Response-Type is Unknown for $url. Only support Product and Campaigns.")
