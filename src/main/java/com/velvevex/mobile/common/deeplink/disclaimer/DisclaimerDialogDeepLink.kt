/*
 * Data class destination that passes "disclaimerDialog" to DeepLinkDestination; disclaimerTexts
 * defaults to an empty list.
 */
package com.velvevex.mobile.common.deeplink.disclaimer

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class DisclaimerDialogDeepLink(
    val disclaimerTexts: List<String> = emptyList()
) : DeepLinkDestination("disclaimerDialog")
