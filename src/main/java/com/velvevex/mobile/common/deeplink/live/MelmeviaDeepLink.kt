/*
 * Deep link destination named "melmeVia" that carries a URL string.
 */
package com.velvevex.mobile.common.deeplink.live

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class MelmeviaDeepLink(val url: String = "") : DeepLinkDestination("melmeVia")
