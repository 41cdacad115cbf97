/*
 * Deep-link destination keyed by the string crossSellingDialog, carrying data path, title, image
 * and header strings.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class CrossSellingDialogDeepLink(
    val dataPath: String = "",
    val title: String = "",
    val image: String = "",
    val header: String = ""
) : DeepLinkDestination("crossSellingDialog")
