/*
 * Customer card QR destination; quick access and hidden bottom navigation both default to off.
 */
package com.velvevex.mobile.common.deeplink.qr

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class CustomerCardQrCodeDeepLink(
    val quickAccess: Boolean = false,
    val hideBottomNavigation: Boolean = false
) : DeepLinkDestination("customerCardQrCode")
