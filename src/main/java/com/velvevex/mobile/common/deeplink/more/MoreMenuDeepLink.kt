/*
 * Open "more" destination; toDeepLink fills menuItemType with a constant name and resets
 * navigation.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

open class MoreMenuDeepLink(
    val menuItemType: String = "",
    val hasToolBarBackButton: Boolean = false,
    val resetNavigation: Boolean = false,
) : DeepLinkDestination("more")
