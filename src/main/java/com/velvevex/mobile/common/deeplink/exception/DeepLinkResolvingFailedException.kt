/*
 * Exception whose message embeds the URL that failed to resolve as a DeepLink.
 */
package com.velvevex.mobile.common.deeplink.exception

class DeepLinkResolvingFailedException(url: String) :
    Exception("Failed to resolve the DeepLink: $url")
