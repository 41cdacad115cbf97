/*
 * A deep-link target with no parameters that passes "lastseenproducts" to DeepLinkDestination.
 */
package com.velvevex.mobile.common.deeplink.product

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class LastSeenProductOverviewDeepLink: DeepLinkDestination("lastseenproducts")
