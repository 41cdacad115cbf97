/*
 * Passes "stockvariant" to DeepLinkDestination and carries no parameters of its own.
 */
package com.velvevex.mobile.common.deeplink.fentero

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class StockVariantDeepLink : DeepLinkDestination("stockvariant")
