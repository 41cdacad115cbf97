/*
 * Data class passing "storeFinder" to DeepLinkDestination; isOnboarding is false when omitted.
 */
package com.velvevex.mobile.common.deeplink.store

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class StoreFinderDeepLink(val isOnboarding: Boolean = false) : DeepLinkDestination("storeFinder")
