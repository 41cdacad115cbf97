/*
 * Deep link to start, with an anchor that defaults to a constant string.
 */
package com.velvevex.mobile.common.deeplink.start

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class StartDeepLink(val anchor: String = "ANCHOR_DEFAULT_VALUE") : DeepLinkDestination("start")
