/*
 * A deep-link target that passes "bestseller" to DeepLinkDestination and carries an optional
 * toolbarTitle.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class BestsellerOverviewDeepLink(
    val toolbarTitle: String = ""
): DeepLinkDestination("bestseller")
