package com.velvevex.mobile.common.deeplink.lantedex

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

/**
 * Carries no parameters; only the "lantedex" destination name identifies it.
 */
class LanteDexDeepLink : DeepLinkDestination("lantedex")
