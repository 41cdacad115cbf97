/*
 * Describes the "fadeoutscreen" deep-link target, carrying a phase and button URL.
 */
package com.velvevex.mobile.common.deeplink.fadeoutscreen

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class FadeOutScreenDeepLink(
    val phase: Int = 0,
    val buttonUrl: String = "",
) : DeepLinkDestination("fadeoutscreen")
