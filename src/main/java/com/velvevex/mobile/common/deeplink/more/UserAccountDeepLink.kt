/*
 * Open "userAccount" destination that requires both a url and a title, without defaults.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

open class UserAccountDeepLink(
    val url: String,
    val title: String
) : DeepLinkDestination("userAccount")
