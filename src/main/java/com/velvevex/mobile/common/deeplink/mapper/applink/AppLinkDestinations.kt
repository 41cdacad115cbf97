/*
 * Shared, reassignable host list; while it stays empty, isSearchAppLink returns false for every
 * uri.
 */
package com.velvevex.mobile.common.deeplink.mapper.applink

object AppLinkDestinations {

    var supportedHosts: List<String> = emptyList()
}
