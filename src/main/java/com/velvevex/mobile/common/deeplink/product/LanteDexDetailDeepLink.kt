package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

/**
 * This deep link is used to move to the DetailPage of a Recalled Product corresponding to the given id
 */
data class LanteDexDetailDeepLink(val lanteDexId: String) : DeepLinkDestination("lanteDexDetail")
