/*
 * Declares the "flyerpreview" deep-link target, which carries no parameters at all.
 */
package com.velvevex.mobile.common.deeplink.flyer

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class FlyerPreviewDeepLink : DeepLinkDestination("flyerpreview")
