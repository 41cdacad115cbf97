/*
 * Deep link destination keyed "lanteDexContainer" that carries no parameters.
 */
package com.velvevex.mobile.common.deeplink.start

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class LanteDexContainerDeepLink : DeepLinkDestination("lanteDexContainer")
