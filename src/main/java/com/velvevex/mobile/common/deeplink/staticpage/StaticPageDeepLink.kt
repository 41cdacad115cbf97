/*
 * Open class passing "staticpage" to DeepLinkDestination, so it can be subclassed; its three
 * strings default to empty.
 */
package com.velvevex.mobile.common.deeplink.staticpage

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

open class StaticPageDeepLink(
    val type: String = "",
    val title: String = "",
    val assetPath: String = ""
) : DeepLinkDestination("staticpage")
