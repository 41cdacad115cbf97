/*
 * A deep-link target with no parameters that passes "onboarding" to DeepLinkDestination.
 */
package com.velvevex.mobile.common.deeplink.onboarding

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class OnBoardingDeepLink : DeepLinkDestination("onboarding")
