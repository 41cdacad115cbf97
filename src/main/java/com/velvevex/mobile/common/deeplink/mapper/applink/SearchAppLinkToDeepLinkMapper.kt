package com.velvevex.mobile.common.deeplink.mapper.applink

import android.net.Uri

const val QUERY = "query"
const val MINDSHIFT_QUERY = "q"

// True if the uri is a search url on one of the supported hosts
internal fun Uri.isSearchAppLink() = AppLinkDestinations.supportedHosts.any {
    toString().matches("^https://$it/(?:de|es|q)/search\\?(?:$QUERY|$MINDSHIFT_QUERY)=.*".toRegex())
}
