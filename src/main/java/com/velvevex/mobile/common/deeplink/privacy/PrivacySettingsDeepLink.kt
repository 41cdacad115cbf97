/*
 * A data-class deep-link target that passes "privacy" to DeepLinkDestination and has defaulted
 * privacyType and acceptBackNavigation values.
 */
package com.velvevex.mobile.common.deeplink.privacy

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class PrivacySettingsDeepLink (
    val privacyType: String = "MORE_MENU",
    val acceptBackNavigation: Boolean = true
) : DeepLinkDestination("privacy")
