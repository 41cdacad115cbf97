/*
 * Argument-free destination constructed with the string "inAppUpdate" and no fields.
 */
package com.velvevex.mobile.common.deeplink.more

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

class InAppUpdateDeepLink : DeepLinkDestination("inAppUpdate")
