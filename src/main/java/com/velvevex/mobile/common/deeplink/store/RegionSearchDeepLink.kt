/*
 * Passes "regionsearch" to DeepLinkDestination and carries no parameters of its own.
 */
package com.velvevex.mobile.common.deeplink.store

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class RegionSearchDeepLink : DeepLinkDestination("regionsearch")
