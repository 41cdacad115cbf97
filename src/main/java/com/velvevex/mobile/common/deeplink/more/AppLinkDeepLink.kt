/*
 * Argument-free destination constructed with "applinks"; the APPS menu item maps here.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class AppLinkDeepLink : DeepLinkDestination("applinks")
