/*
 * Describes the "flyerdetail" deep-link target, carrying id, title, tracking category, fullscreen
 * and bottom-navigation flags, each defaulted.
 */
package com.velvevex.mobile.common.deeplink.flyer

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class FlyerDetailDeepLink(
    val id: String = "",
    val title: String = "",
    val trackingCategory: String = "",
    val showInFullscreen: Boolean = false,
    val hideBottomNavigation: Boolean = false,
) : DeepLinkDestination("flyerdetail")
